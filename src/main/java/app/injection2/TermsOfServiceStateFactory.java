/*
 * Builds TermsOfServiceViewModel objects for a dependency injection graph. create or the
 * constructor stores two providers, and each get() call takes one AcceptLegalDocumentsUseCase and
 * one RetrievePolicyAttachmentsUseCase from them and passes both to newInstance.
 */
package app.injection2;

import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.TermsOfServiceViewModel;

import app.di.modules.AcceptLegalDocumentsUseCase;
import app.di.modules.RetrievePolicyAttachmentsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TermsOfServiceStateFactory implements Factory<TermsOfServiceViewModel> {

    private final Provider<AcceptLegalDocumentsUseCase> viewModelProvider;
    private final Provider<RetrievePolicyAttachmentsUseCase> stateProvider;

    public TermsOfServiceStateFactory(Provider<AcceptLegalDocumentsUseCase> viewModelProvider,
                                      Provider<RetrievePolicyAttachmentsUseCase> stateProvider) {
        this.viewModelProvider = viewModelProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public TermsOfServiceViewModel get() {
        // Asks both providers anew on each call and keeps nothing, so sharing or freshness of the
        // use cases is decided by the providers given at construction.
        return newInstance(viewModelProvider.get(), stateProvider.get());
    }

    public static TermsOfServiceStateFactory create(Provider<AcceptLegalDocumentsUseCase> viewModelProvider,
                                                    Provider<RetrievePolicyAttachmentsUseCase> stateProvider) {
        return new TermsOfServiceStateFactory(viewModelProvider, stateProvider);
    }

    /**
     * Builds the view model straight from dependencies already in hand, with no providers
     * involved.
     */
    public static TermsOfServiceViewModel newInstance(AcceptLegalDocumentsUseCase viewModel, RetrievePolicyAttachmentsUseCase state) {
        return new TermsOfServiceViewModel(viewModel, state);
    }
}
