/*
 * Dagger factory that creates a new AcceptLegalDocumentsUseCase from the DocumentSource its
 * provider yields on every get() call.
 */
package app.di.modules;

import legal.DocumentSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AcceptLegalDocumentsUseCaseFactory implements Factory<AcceptLegalDocumentsUseCase> {

    private final Provider<DocumentSource> provider;

    public AcceptLegalDocumentsUseCaseFactory(Provider<DocumentSource> provider) {
        this.provider = provider;
    }

    @Override
    public AcceptLegalDocumentsUseCase get() {
        // The provider is asked again on each call, so any sharing of the DocumentSource comes
        // from its binding.
        return newInstance(provider.get());
    }

    public static AcceptLegalDocumentsUseCaseFactory create(Provider<DocumentSource> provider) {
        return new AcceptLegalDocumentsUseCaseFactory(provider);
    }

    public static AcceptLegalDocumentsUseCase newInstance(DocumentSource documentSource) {
        return new AcceptLegalDocumentsUseCase(documentSource);
    }
}
