/*
 * Dagger factory that builds a RetrievePolicyAttachmentsUseCase holding a lazy handle to a
 * DocumentUrlResolver instead of a resolved instance. The resolver is not obtained until the use
 * case first calls get() on that handle.
 */
package app.di.modules;

import legal.DocumentUrlResolver;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class RetrievePolicyAttachmentsUseCaseFactory implements Factory<RetrievePolicyAttachmentsUseCase> {

    private final Provider<DocumentUrlResolver> provider;

    public RetrievePolicyAttachmentsUseCaseFactory(Provider<DocumentUrlResolver> provider) {
        this.provider = provider;
    }

    @Override
    public RetrievePolicyAttachmentsUseCase get() {
        // DoubleCheck.lazy calls the provider at most once per returned Lazy and then caches the
        // result. Each factory get() creates a new Lazy, so two use cases do not share a cached
        // resolver unless the provider does.
        return newInstance(DoubleCheck.lazy(provider));
    }

    public static RetrievePolicyAttachmentsUseCaseFactory create(Provider<DocumentUrlResolver> provider) {
        return new RetrievePolicyAttachmentsUseCaseFactory(provider);
    }

    public static RetrievePolicyAttachmentsUseCase newInstance(Lazy<DocumentUrlResolver> documentUrlResolver) {
        return new RetrievePolicyAttachmentsUseCase(documentUrlResolver);
    }
}
