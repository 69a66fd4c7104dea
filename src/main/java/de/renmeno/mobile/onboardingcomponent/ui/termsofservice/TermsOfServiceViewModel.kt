/*
 * Backs the terms-of-service screen. One TermsOfServiceConfiguration holder feeds the headline,
 * body and attachment-label LiveData, and acceptLicenses submits the configured policy ids for
 * acceptance. setConfig has to run first, because acceptLicenses reads the ids from the stored
 * config and reports Error when none is set. The request's progress shows through stateLiveData as
 * Working, then Done or Error. The one held subscription is disposed on a new request or when the
 * ViewModel is cleared.
 */
package de.renmeno.mobile.onboardingcomponent.ui.termsofservice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.di.modules.AcceptLegalDocumentsUseCase
import app.di.modules.RetrievePolicyAttachmentsRequest
import app.di.modules.RetrievePolicyAttachmentsUseCase
import app.ext.Logger
import app.onboarding2.Confirmation
import app.onboarding2.LabelWithPolicies
import app.onboarding2.TermsOfServiceConfiguration
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import resources.R

class TermsOfServiceViewModel(
    private val acceptLicensesUseCase: AcceptLegalDocumentsUseCase,
    private val retrievePolicyAttachmentsUseCase: RetrievePolicyAttachmentsUseCase
) :
    ViewModel() {
    private val configLiveData = MutableLiveData<TermsOfServiceConfiguration>()
    private val mutableStateLiveData = MutableLiveData<TermsLoadState>()

    val headerLiveData: LiveData<Confirmation> = configLiveData.map { it.headline }
    val footerLiveData: LiveData<Confirmation> = configLiveData.map { it.body }
    /**
     * Unlike the footer, which uses the body, the label is built from the separate confirmation
     * text, with R.string.onboarding_legal_agreements_confirmation_body as the fallback resource.
     */
    val attachmentsLiveData: LiveData<LabelWithPolicies> = configLiveData.map {
        retrievePolicyAttachmentsUseCase.retrieve(
            RetrievePolicyAttachmentsRequest(
                it.confirmation, it.policies, R.string.onboarding_legal_agreements_confirmation_body
            )
        )
    }
    val stateLiveData: LiveData<TermsLoadState>
        get() = mutableStateLiveData

    /**
     * An already-disposed initial value makes the first dispose call harmless.
     */
    private var disposable: Disposable = Disposables.disposed()

    fun acceptLicenses() {
        val policies = configLiveData.value?.policies
        if (policies != null) {
            val ids = policies.map { it.getDocumentIdString() }
            // Drops any pending acceptance so that a repeated tap cannot let an older result
            // overwrite the state.
            disposable.dispose()
            disposable = acceptLicensesUseCase.acceptLegalDocuments(ids).doOnSubscribe {
                mutableStateLiveData.value = TermsLoadState.Working
            }.subscribe({
                mutableStateLiveData.value = TermsLoadState.Done
            }, { throwable ->
                mutableStateLiveData.value = TermsLoadState.Error
                throwable.printStackTrace()
            })
        } else {
            mutableStateLiveData.value = TermsLoadState.Error
            Logger.error(this, "No policies found in the config livedata, call load()")
        }
    }

    fun setConfig(config: TermsOfServiceConfiguration) {
        configLiveData.value = config
    }

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

    enum class TermsLoadState {
        Working,
        Done,
        Error
    }

}
