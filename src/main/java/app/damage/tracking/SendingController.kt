/*
 * Forwards each SendingListener event to a replaceable delegate. The delegate starts as a no-op,
 * so events that arrive before setCallbacks is called are dropped. Each call to setCallbacks
 * replaces all three earlier lambdas at once.
 */
package app.damage.tracking

class SendingController : SendingDialogFragment.SendingListener {

    private class NoOpListener: SendingDialogFragment.SendingListener {
        override fun onRetry() {}
        override fun onCancel() {}
        override fun onCall() {}
    }

    private class CallbackListener(
        private val retryLmbd: () -> Unit,
        private val callLmbd: () -> Unit,
        private val cancelLmbd: () -> Unit
    ) : SendingDialogFragment.SendingListener {
        override fun onRetry() = retryLmbd()
        override fun onCancel() = cancelLmbd()
        override fun onCall() = callLmbd()
    }

    private var listener: SendingDialogFragment.SendingListener = NoOpListener()

    override fun onCall() = listener.onCall()
    override fun onRetry() = listener.onRetry()
    override fun onCancel() = listener.onCancel()

    fun setCallbacks(
        retryLmbd: () -> Unit,
        callLmbd: () -> Unit,
        cancelLmbd: () -> Unit,
    ) {
        // Argument order is retry, call, cancel, which differs from the order of the overrides
        // above.
        listener = CallbackListener(retryLmbd, callLmbd, cancelLmbd)
    }
}
