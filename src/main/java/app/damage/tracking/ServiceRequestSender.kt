/*
 * Sends a prefilled breakdown request while a dialog tagged "SENDING" shows its progress. Retry,
 * call and cancel actions come both from the dialog, as a SendingListener, and from the
 * SendingController, and both lead to the same handlers here. send() counts the attempt, shows the
 * dialog and subscribes to the request. On success the dialog shows SEND and is dismissed after
 * two seconds; on failure it shows an error state with or without retry. prefilledBuilder must be
 * set before send(), and dispose() stops a pending result and the delayed dismissal.
 */
package app.damage.tracking

import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ext.Logger
import app.ext.RxExtensions
import app.logging.CrashReporter
import app.push.PushReceiverManager
import app.service.request.ServiceRequestManager

class ServiceRequestSender(
        private val activity: AppCompatActivity,
        private val serviceRequestManager: ServiceRequestManager,
        private val dialogProvider: javax.inject.Provider<SendingDialogFragment>,
        private val pushManager: PushReceiverManager,
        private val callback: ServiceRequestListener,
        private val service: SendingController,
        private val maxNumberOfRetries: Int = 2

) : SendingDialogFragment.SendingListener {

    interface ServiceRequestListener {
        fun onDismissed()
        fun onCancelled()
        fun onComplete()
    }

    /**
     * Counts every attempt, including the first. With the default limit of 2, attempts 1 and 2 may
     * be retried, but on attempt 3 the check 3 <= 2 fails, so the user gets one send and two
     * retries.
     */
    private var retryCount = 0

    /**
     * Must be assigned before send(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefilledBuilder: BreakdownRequestBuilder

    /**
     * Starts as an empty disposable so dispose() works even if nothing was ever sent.
     */
    private var subscription: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.empty()

    init {
        // The controller receives the same handlers the dialog calls, so its buttons behave
        // exactly like the dialog's.
        service.setCallbacks(
                retryLmbd = this::onRetry,
                callLmbd = this::onCall,
                cancelLmbd = this::onCancel
        )
    }

    /**
     * Looked up by tag on each access so an attached dialog is reused; only when none is attached
     * does the provider supply one.
     */
    private val dialog: SendingDialogFragment
        get() = activity.supportFragmentManager.findFragmentByTag("SENDING") as? SendingDialogFragment
                ?: dialogProvider.get()

    private val handler = Handler(Looper.getMainLooper())

    override fun onCall() {
        ReceptionTracker.reportNotReceivedCall(activity)
        callback.onDismissed()
        dialog.dismissAllowingStateLoss()
    }

    override fun onRetry() {
        ReceptionTracker.reportNotReceivedRetry(activity)
        send()
    }

    override fun onCancel() {
        callback.onCancelled()
        dialog.dismissAllowingStateLoss()
    }


    fun send() {
        ReceptionTracker.reportSent(activity)

        retryCount++
        if (!dialog.isVisible) {
            // The tag must match the getter's lookup, or later calls would not find the shown
            // dialog.
            dialog.show(activity.supportFragmentManager, "SENDING")
        }

        dialog.setState(SendingDialogFragment.SendState.SENDING)

        sendRequest(prefilledBuilder)
    }

    private fun sendRequest(builder: BreakdownRequestBuilder) {
        val request = builder.createRequest(pushManager.isPushEnabled)
        val contactLabel = builder.contactLabel
        val contactLines = builder.contactLines
        val flowEnabled = builder.flowCallback.openPhoneApp
        val hasSelectedTime = builder.selectedTime != null
        val sendSingle = RxExtensions.applySchedulers(serviceRequestManager.sendServiceRequest(request, contactLabel, contactLines, flowEnabled, hasSelectedTime, builder.isAbroad()))

        // A false result counts as a failure without an exception, so finishSending gets null and
        // decides on retry by count alone.
        subscription = sendSingle.subscribe(
                { success ->
                    if (success) {
                        onSendSuccess(this)
                    } else {
                        finishSending(null)
                    }
                },
                { error ->
                    onSendError(this, error)
                }
        )
    }

    private fun finishSending(error: Throwable?) {
        if (error != null) {
            Logger.d(this, "Error when sending service request.", error)
            CrashReporter.report(error)
        }
        ReceptionTracker.reportNotReceived(activity)
        val canRetry = retryCount <= maxNumberOfRetries

        when (error) {
            is IllegalArgumentException -> {
                // An IllegalArgumentException never offers retry, whatever the count.
                dialog.setState(SendingDialogFragment.SendState.ERROR_NO_RETRY)
            }
            else -> when (canRetry) {
                true -> dialog.setState(SendingDialogFragment.SendState.ERROR_WITH_RETRY)
                false -> dialog.setState(SendingDialogFragment.SendState.ERROR_NO_RETRY)
            }

        }
    }

    private fun showSending() {
        val view: View? = dialog.view
        TransitionManager.beginDelayedTransition(view as ViewGroup)

        dialog.setState(SendingDialogFragment.SendState.SEND)
        ReceptionTracker.reportReceived(activity)
        // After 2000 ms the success state ends with onComplete and dismissal; dispose() removes
        // this pending callback.
        handler.postDelayed({ dismissDelayed(this) }, 2000L)
    }

    /**
     * Call when the host goes away, so that a late result or the delayed dismissal does not touch
     * the dialog or callback.
     */
    fun dispose() {
        subscription.dispose()
        handler.removeCallbacksAndMessages(null)
        if (dialog.isVisible) {
            dialog.dismissAllowingStateLoss()
        }
    }

    companion object {

        private fun onSendSuccess(sender: ServiceRequestSender) {
            sender.showSending()
        }

        private fun dismissDelayed(sender: ServiceRequestSender) {
            // The listener is told first, then the dialog is closed.
            sender.callback.onComplete()
            sender.dialog.dismissAllowingStateLoss()
        }

        private fun onSendError(sender: ServiceRequestSender, error: Throwable) {
            sender.finishSending(error)
        }
    }
}
