/*
 * Holds a legal configuration and exposes its headline, body and a policy-attachments label as
 * LiveData derived from that one config holder, then records acceptance of the listed policies.
 * setConfig must run before acceptLicenses, because acceptance reads the policy ids from the
 * stored config. The three derived streams recompute each time a new config is set while they are
 * observed. acceptLicenses drives a Working, Done or Error state, and the single held subscription
 * is disposed when a new request starts or the ViewModel is cleared.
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
import app.onboarding2.LegalSimplifiedConfiguration
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import resources.R

class PolicyConfigViewModel(private val acceptLicensesUseCase: AcceptLegalDocumentsUseCase,
                            private val retrievePolicyAttachmentsUseCase: RetrievePolicyAttachmentsUseCase)
    : ViewModel() {
    private val configLiveData = MutableLiveData<LegalSimplifiedConfiguration>()
    private val mutableStateLiveData = MutableLiveData<PolicyLoadState>()

    val headerLiveData: LiveData<Confirmation> = configLiveData.map { it.headline }
    val footerLiveData: LiveData<Confirmation> = configLiveData.map { it.body }
    /**
     * Builds the label from the body text and the policies, with R.string.onboarding_legal_body as
     * the fallback text resource.
     */
    val attachmentsLiveData: LiveData<LabelWithPolicies> =
        configLiveData.map { retrievePolicyAttachmentsUseCase.retrieve(RetrievePolicyAttachmentsRequest(
            it.body, it.policies, R.string.onboarding_legal_body)) }
    val stateLiveData: LiveData<PolicyLoadState>
        get() = mutableStateLiveData

    /**
     * Starts as an already-disposed handle, so the first dispose call in acceptLicenses or
     * onCleared does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()


    fun acceptLicenses() {
        val policies = configLiveData.value?.policies
        if (policies != null) {
            val ids = policies.map { it.getDocumentIdString() }
            // Cancels any earlier acceptance request so that only the latest one can update the
            // state.
            disposable.dispose()
            disposable = acceptLicensesUseCase.acceptLegalDocuments(ids).doOnSubscribe {
                mutableStateLiveData.value = PolicyLoadState.Working
            }.subscribe({
                mutableStateLiveData.value = PolicyLoadState.Done
            }, { throwable ->
                mutableStateLiveData.value = PolicyLoadState.Error
                throwable.printStackTrace()
            })
        } else {
            mutableStateLiveData.value = PolicyLoadState.Error
            Logger.error(this, "No policies found in the config livedata, call load()")
        }
    }

    fun setConfig(config: LegalSimplifiedConfiguration?) {
        configLiveData.value = config
    }

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

    enum class PolicyLoadState {
        Working,
        Done,
        Error
    }

}
