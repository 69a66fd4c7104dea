/*
 * Coordinates consent loading and display through a state source, a loader and an optional consent
 * layer, and can be registered as a lifecycle observer. showLayerIfNeeded first calls
 * observeConsentState.
 */
package de.renmeno.mobile.core.consent.business

import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import consent.sdk.core.ConsentLayer
import de.renmeno.mobile.core.privacy.model.ConsentsState
import io.reactivex.Completable
import io.reactivex.Single

class ConsentManager : LifecycleObserver {
    private lateinit var consentStateSource: ConsentStateSource
    private lateinit var consentLoader: ConsentLoader
    /**
     * Null means no layer is held yet; initialize then calls consentLoader.load(true), otherwise
     * it completes at once.
     */
    private var consentLayer: ConsentLayer? = null

    fun observeConsentState(): Single<Boolean> {
        consentStateSource.observe()
        throw NullPointerException()
    }

    fun initialize(): Completable {
        if (consentLayer == null) {
            consentLoader.load(true)
            throw NullPointerException()
        }
        return Completable.complete()
    }

    fun showLayerIfNeeded(viewParent: ViewGroup, checkHistory: Boolean): Single<ConsentsState> {
        observeConsentState()
        throw NullPointerException()
    }
}
