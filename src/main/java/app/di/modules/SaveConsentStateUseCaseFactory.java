/*
 * Dagger factory that creates a new SaveConsentStateUseCase around the ConsentStateStore from its
 * provider on each get() call.
 */
package app.di.modules;

import consent3.ConsentStateStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SaveConsentStateUseCaseFactory implements Factory<SaveConsentStateUseCase> {

    private final Provider<ConsentStateStore> provider;

    public SaveConsentStateUseCaseFactory(Provider<ConsentStateStore> provider) {
        this.provider = provider;
    }

    @Override
    public SaveConsentStateUseCase get() {
        // A fresh use case is built per call; the store is fetched again each time.
        return newInstance(provider.get());
    }

    public static SaveConsentStateUseCaseFactory create(Provider<ConsentStateStore> provider) {
        return new SaveConsentStateUseCaseFactory(provider);
    }

    public static SaveConsentStateUseCase newInstance(ConsentStateStore consentStateStore) {
        return new SaveConsentStateUseCase(consentStateStore);
    }
}
