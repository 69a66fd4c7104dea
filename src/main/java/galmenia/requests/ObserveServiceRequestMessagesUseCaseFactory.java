/*
 * Builds ObserveServiceRequestMessagesUseCase from a MessageRepository and an
 * InitialMessageMapper. get resolves the repository first and the mapper second and passes them to
 * newInstance in that order. create only stores the providers, so neither is built until get runs.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.di.factories.InitialMessageMapper;
import app.messages.MessageRepository;
import dagger.internal.Factory;

public final class ObserveServiceRequestMessagesUseCaseFactory implements Factory<ObserveServiceRequestMessagesUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  /**
   * The mapper is supplied as its own dependency, so the use case receives it ready made rather
   * than building one.
   */
  private final Provider<InitialMessageMapper> initialMessageMapperProvider;

  public ObserveServiceRequestMessagesUseCaseFactory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<InitialMessageMapper> initialMessageMapperProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.initialMessageMapperProvider = initialMessageMapperProvider;
  }

  @Override
  public ObserveServiceRequestMessagesUseCase get() {
    return newInstance(messageRepositoryProvider.get(), initialMessageMapperProvider.get());
  }

  public static ObserveServiceRequestMessagesUseCaseFactory create(Provider<MessageRepository> messageRepositoryProvider,
      Provider<InitialMessageMapper> initialMessageMapperProvider) {
    return new ObserveServiceRequestMessagesUseCaseFactory(messageRepositoryProvider, initialMessageMapperProvider);
  }

  public static ObserveServiceRequestMessagesUseCase newInstance(MessageRepository messageRepository,
      InitialMessageMapper initialMessageMapper) {
    return new ObserveServiceRequestMessagesUseCase(messageRepository, initialMessageMapper);
  }
}
