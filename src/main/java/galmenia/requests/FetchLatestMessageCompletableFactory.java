/*
 * Builds FetchLatestMessageCompletable from a ServiceRequestManager and a LatestMessageClient. get
 * resolves the manager first and the client second and passes both to newInstance in that order.
 * create only stores the providers, so neither dependency is built until get runs.
 * DeleteExpiredMessagesUseCaseFactory takes this type as one of its inputs.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.messages.LatestMessageClient;
import app.service.request.ServiceRequestManager;
import dagger.internal.Factory;

public final class FetchLatestMessageCompletableFactory implements Factory<FetchLatestMessageCompletable> {
  private final Provider<ServiceRequestManager> serviceRequestManagerProvider;

  private final Provider<LatestMessageClient> latestMessageClientProvider;

  public FetchLatestMessageCompletableFactory(Provider<ServiceRequestManager> serviceRequestManagerProvider,
      Provider<LatestMessageClient> latestMessageClientProvider) {
    this.serviceRequestManagerProvider = serviceRequestManagerProvider;
    this.latestMessageClientProvider = latestMessageClientProvider;
  }

  @Override
  public FetchLatestMessageCompletable get() {
    // Each call makes a new completable. The manager and client instances are whatever their
    // providers return.
    return newInstance(serviceRequestManagerProvider.get(), latestMessageClientProvider.get());
  }

  public static FetchLatestMessageCompletableFactory create(Provider<ServiceRequestManager> serviceRequestManagerProvider,
      Provider<LatestMessageClient> latestMessageClientProvider) {
    return new FetchLatestMessageCompletableFactory(serviceRequestManagerProvider, latestMessageClientProvider);
  }

  public static FetchLatestMessageCompletable newInstance(ServiceRequestManager serviceRequestManager,
      LatestMessageClient latestMessageClient) {
    return new FetchLatestMessageCompletable(serviceRequestManager, latestMessageClient);
  }
}
