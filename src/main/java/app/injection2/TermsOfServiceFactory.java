/*
 * Builds PolicyConfigViewModel objects for a dependency injection graph. The two providers are
 * stored at construction, and each get() call pulls one AcceptLegalDocumentsUseCase and one
 * RetrievePolicyAttachmentsUseCase from them and hands both to newInstance.
 */
package app.injection2;

import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.PolicyConfigViewModel;

import app.di.modules.AcceptLegalDocumentsUseCase;
import app.di.modules.RetrievePolicyAttachmentsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TermsOfServiceFactory implements Factory<PolicyConfigViewModel> {

    private final Provider<AcceptLegalDocumentsUseCase> viewModelProvider;
    private final Provider<RetrievePolicyAttachmentsUseCase> stateProvider;

    public TermsOfServiceFactory(Provider<AcceptLegalDocumentsUseCase> viewModelProvider,
                                 Provider<RetrievePolicyAttachmentsUseCase> stateProvider) {
        this.viewModelProvider = viewModelProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public PolicyConfigViewModel get() {
        // Fetches both dependencies on every call without caching, so whether instances are shared
        // or fresh depends on the providers passed in, not on this class.
        return newInstance(viewModelProvider.get(), stateProvider.get());
    }

    public static TermsOfServiceFactory create(Provider<AcceptLegalDocumentsUseCase> viewModelProvider,
                                               Provider<RetrievePolicyAttachmentsUseCase> stateProvider) {
        return new TermsOfServiceFactory(viewModelProvider, stateProvider);
    }

    /**
     * Static entry point that builds the view model directly from ready dependencies, bypassing
     * the providers.
     */
    public static PolicyConfigViewModel newInstance(AcceptLegalDocumentsUseCase viewModel, RetrievePolicyAttachmentsUseCase state) {
        return new PolicyConfigViewModel(viewModel, state);
    }
}
