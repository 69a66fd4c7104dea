/*
 * Drives the dialog for cancelling a service request. showCancelDialog must run first: it stores
 * the channel id and finds or creates the dialog tagged "CANCELLING", filling the lateinit
 * dialogFragment. startCancelling then shows the dialog, sets it to CANCELLING and subscribes to
 * the cancel use case, and onCancelResult moves the dialog to CANCELLED then SUCCESS, or to
 * ERROR_NO_RETRY. The init block sends CancelingCallbackService's callbacks to cancelRequest and
 * dismiss, and one shared disposable is dropped before each new cancel and on activity destroy.
 */
package app.cancelrequest

import android.os.Bundle
import android.os.Handler
import android.transition.TransitionManager
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.cancelrequest.CancelRequestDialog.CancelCallback
import app.ext.applySchedulers
import app.ext.dial
import app.injection.EmergencyNumbersRepository
import app.logging.CrashReporter
import de.renmeno.mobile.galmenia.R
import java.lang.ref.WeakReference
import galmenia.requests.CancelServiceRequestUseCase

class CancelRequestPresenter(
    private val cancelRequestActionUseCase: CancelServiceRequestUseCase,
    private val dialogProvider: javax.inject.Provider<CancelRequestDialog>,
    private val activity: AppCompatActivity,
    private val fragmentManager: FragmentManager,
    private val resourcesRepository: EmergencyNumbersRepository,
    private val cancelingCallbackService: CancelingCallbackService,
) : CancelCallback {
    /**
     * Starts as an empty disposable, so dispose works in startCancelling and on destroy before any
     * subscription exists.
     */
    private var disposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.empty()
    private var channelId = ""
    /**
     * Held weakly, so if the callback has been collected the success path simply skips it.
     */
    private var cancelCallbackRef: WeakReference<() -> Unit> = WeakReference({})
    /**
     * Reading this before showCancelDialog, in startCancelling or finishCancellation, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogFragment: CancelRequestDialog

    init {
        cancelingCallbackService.setCallbacks({ value -> cancelRequest(value) }, { dismiss() })
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter;
     * only the delayed SUCCESS update uses it.
     */
    private val handler = Handler()

    /**
     * Ignores value, dials the repository's number with 2222 and an error message string, then
     * dismisses the dialog if it is registered.
     */
    override fun cancelRequest(value: Boolean) {
        activity.dial(
            resourcesRepository.getEmergencyNumbers().adac,
            2222,
            activity.getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)
        )
        withDialogOnStack { it.dismissAllowingStateLoss() }
    }

    override fun dismiss() {
        withDialogOnStack { it.dismissAllowingStateLoss() }
    }

    fun startCancelling() {
        // Skips show when the dialog is already visible.
        if (!dialogFragment.isVisible) {
            dialogFragment.show(fragmentManager, "CANCELLING")
        }

        withDialogOnStack { it.setState(CancelRequestDialog.CancelState.CANCELLING) }

        // Drops any earlier cancel still in flight, so only the latest result reaches
        // onCancelResult.
        disposable.dispose()

        // A stream error is reported and treated like a false result.
        disposable = cancelRequestActionUseCase.cancel(channelId).applySchedulers().subscribe(
            { onCancelResult(it) },
            { onCancelResult(false, it) }
        )
    }

    fun showCancelDialog(channelId: String, callback: () -> Unit) {
        this.channelId = channelId
        // Reuses a dialog already registered under the tag; otherwise a new one gets the channel
        // id under "ACTIVE_SERVICE_REQUEST".
        dialogFragment =
            when (val f = fragmentManager.findFragmentByTag("CANCELLING")) {
                is CancelRequestDialog -> f
                else -> {
                    dialogProvider.get().also {
                        it.arguments = Bundle()
                        it.requireArguments().putString("ACTIVE_SERVICE_REQUEST", channelId)
                    }
                }
            }
        cancelCallbackRef = WeakReference(callback)
    }

    /**
     * For example, true runs finishCancellation and then the stored callback, while false, or an
     * error, sets ERROR_NO_RETRY.
     */
    private fun onCancelResult(value: Boolean, throwable: Throwable? = null) {
        throwable?.let(CrashReporter::report)

        when {
            value -> {
                finishCancellation()
                cancelCallbackRef.get()?.invoke()
            }
            else -> {
                withDialogOnStack { it.setState(CancelRequestDialog.CancelState.ERROR_NO_RETRY) }
            }
        }
    }

    /**
     * Does nothing when no CancelRequestDialog is registered under "CANCELLING".
     */
    private fun withDialogOnStack(block: (CancelRequestDialog) -> Unit) {
        (fragmentManager.findFragmentByTag("CANCELLING") as? CancelRequestDialog)?.let(block)
    }

    private fun finishCancellation() {
        dialogFragment.view?.let {
            // Animates the state change on the dialog's root view, if it has one.
            TransitionManager.beginDelayedTransition(it as ViewGroup)
        }

        // Show the cancelled state first, then switch to success after a short delay.
        withDialogOnStack {
            it.setState(CancelRequestDialog.CancelState.CANCELLED)

            // After 1500 ms this updates dialogFragment directly, without looking it up in the
            // fragment manager again.
            handler.postDelayed(
                { dialogFragment.setState(CancelRequestDialog.CancelState.SUCCESS) },
                1500L
            )
        }
    }

    companion object
}
