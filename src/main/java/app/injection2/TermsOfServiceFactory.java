package app.injection2;

import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.PolicyConfigViewModel;

import app.di.modules.AcceptLegalDocumentsUseCase;
import app.di.modules.RetrievePolicyAttachmentsUseCase;

import jk.a_2;

import ya.e_2;

/**
 * Builds a PolicyConfigViewModel from two providers.
 */
public final class TermsOfServiceFactory implements e_2<PolicyConfigViewModel> {

    private final a_2<AcceptLegalDocumentsUseCase> viewModelProvider;
    private final a_2<RetrievePolicyAttachmentsUseCase> stateProvider;

    public TermsOfServiceFactory(a_2<AcceptLegalDocumentsUseCase> viewModelProvider,
                                 a_2<RetrievePolicyAttachmentsUseCase> stateProvider) {
        this.viewModelProvider = viewModelProvider;
        this.stateProvider = stateProvider;
    }

    /**
     * Both providers are queried on every call, so each get() returns a new view model.
     */
    @Override
    public PolicyConfigViewModel get() {
        return newInstance(viewModelProvider.get(), stateProvider.get());
    }

    public static TermsOfServiceFactory create(a_2<AcceptLegalDocumentsUseCase> viewModelProvider,
                                               a_2<RetrievePolicyAttachmentsUseCase> stateProvider) {
        return new TermsOfServiceFactory(viewModelProvider, stateProvider);
    }

    /**
     * Argument order is fixed by type: the accept use case first, the attachments use case second.
     */
    public static PolicyConfigViewModel newInstance(AcceptLegalDocumentsUseCase viewModel, RetrievePolicyAttachmentsUseCase state) {
        return new PolicyConfigViewModel(viewModel, state);
    }
}
