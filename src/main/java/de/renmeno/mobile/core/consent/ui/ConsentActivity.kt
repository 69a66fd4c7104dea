/*
 * Hosts the consent screen: it initializes the consent manager, shows the consent layer inside
 * uiConsentParent and turns the resulting state into an activity result, all through one
 * subscription that is disposed on destroy.
 */
package de.renmeno.mobile.core.consent.ui

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import base.android.ui.BaseActivity
import base.android.util.extensions.loge
import base.android.util.extensions.logw
import de.renmeno.mobile.core.R
import de.renmeno.mobile.core.consent.business.ConsentManager
import de.renmeno.mobile.core.privacy.model.ConsentsState
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposables

class ConsentActivity : BaseActivity(R.layout.con_activity_consent) {
    /**
     * Must be assigned before onCreate runs, since onCreate reads it at once.
     */
    lateinit var consentManager: ConsentManager

    /**
     * Starts disposed, so the dispose call in onCreate does nothing on first creation.
     */
    private var subscription = Disposables.disposed()

    private fun showConsentLayer(activity: ConsentActivity, value: Boolean): SingleSource<ConsentsState> {
        return activity.consentManager
            .showLayerIfNeeded(activity.findViewById<ConstraintLayout>(R.id.uiConsentParent), true)
    }

    private fun onConsentStateChanged(activity: ConsentActivity, state: ConsentsState?) {
        activity.logw("Consents state $state")
        // Accepted essentials or no layer needed gives RESULT_OK and closes; a refusal sets
        // RESULT_CANCELED but leaves the screen open; other states change nothing.
        when (state) {
            ConsentsState.ACCEPTED_ESSENTIALS,
            ConsentsState.SHOWING_NOT_NEEDED -> {
                activity.setResult(RESULT_OK)
                activity.finish()
            }
            ConsentsState.NOT_ACCEPTED_ESSENTIALS -> activity.setResult(RESULT_CANCELED)
            else -> { }
        }
    }

    private fun onConsentError(activity: ConsentActivity, e: Throwable) {
        activity.loge("Error while initialize", e)
        activity.setResult(RESULT_CANCELED)
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscription.dispose()

        val activity = this
        // toSingleDefault turns initialize's completion into a single false, letting flatMap move
        // on to showing the layer; an error at any step ends in onConsentError.
        subscription = consentManager.initialize()
            .toSingleDefault(false)
            .flatMap { b -> showConsentLayer(activity, b) }
            .subscribe(
                { s -> onConsentStateChanged(activity, s) },
                { t -> onConsentError(activity, t) }
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription.dispose()
    }
}
