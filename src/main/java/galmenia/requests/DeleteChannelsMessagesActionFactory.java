/*
 * Builds DeleteChannelsMessagesAction from a ServiceRequestRepository. Unlike
 * DeleteChannelMessagesActionFactory, which depends on the message store, this factory depends on
 * the request repository.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.service.request.ServiceRequestRepository;
import dagger.internal.Factory;

public final class DeleteChannelsMessagesActionFactory implements Factory<DeleteChannelsMessagesAction> {
  private final Provider<ServiceRequestRepository> serviceRequestRepositoryProvider;

  public DeleteChannelsMessagesActionFactory(Provider<ServiceRequestRepository> serviceRequestRepositoryProvider) {
    this.serviceRequestRepositoryProvider = serviceRequestRepositoryProvider;
  }

  @Override
  public DeleteChannelsMessagesAction get() {
    // The repository is resolved per call and passed unchanged to the constructor through
    // newInstance; no instance is cached here.
    return newInstance(serviceRequestRepositoryProvider.get());
  }

  public static DeleteChannelsMessagesActionFactory create(Provider<ServiceRequestRepository> serviceRequestRepositoryProvider) {
    return new DeleteChannelsMessagesActionFactory(serviceRequestRepositoryProvider);
  }

  public static DeleteChannelsMessagesAction newInstance(ServiceRequestRepository serviceRequestRepository) {
    return new DeleteChannelsMessagesAction(serviceRequestRepository);
  }
}
