/*
 * Creates a LoginFlowController from three providers. Each provider is wrapped in a lazy handle,
 * so the use cases and auth service are obtained only when the controller first asks for them.
 */
package app.provider;

import app.auth.login.ActivityLoginUseCase;
import app.auth.login.UseCase;

import app.auth.AuthService2;

import javax.inject.Provider;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class ProviderFactory implements Factory<LoginFlowController> {
  private final Provider<UseCase> sourceProvider;

  private final Provider<ActivityLoginUseCase> targetProvider;

  private final Provider<AuthService2> helperProvider;

  public ProviderFactory(Provider<UseCase> sourceProvider,
      Provider<ActivityLoginUseCase> targetProvider,
      Provider<AuthService2> helperProvider) {
    this.sourceProvider = sourceProvider;
    this.targetProvider = targetProvider;
    this.helperProvider = helperProvider;
  }

  public static ProviderFactory create(Provider<UseCase> sourceProvider,
      Provider<ActivityLoginUseCase> targetProvider,
      Provider<AuthService2> helperProvider) {
    return new ProviderFactory(sourceProvider, targetProvider, helperProvider);
  }

  /**
   * Takes Lazy handles rather than providers, so a caller can supply lazy values of its own.
   */
  public static LoginFlowController newInstance(Lazy<UseCase> sourceProvider, Lazy<ActivityLoginUseCase> targetProvider, Lazy<AuthService2> helperProvider) {
    return new LoginFlowController(sourceProvider, targetProvider, helperProvider);
  }

  @Override
  public LoginFlowController get() {
    // Each get() builds a new controller with fresh lazy wrappers. Each DoubleCheck.lazy wrapper
    // caches its value, so within one controller each dependency is resolved at most once.
    return newInstance(DoubleCheck.lazy(sourceProvider), DoubleCheck.lazy(targetProvider), DoubleCheck.lazy(helperProvider));
  }
}
