/*
 * Passes dialog cancel callbacks on to a delegate that can be swapped. Until setCallbacks runs,
 * calls go to NoopCancelCallbacks and are dropped. After that they go to the two lambdas wrapped
 * in LambdaCancelCallbacks.
 */
package app.cancelrequest

import app.cancelrequest.CancelRequestDialog.CancelCallback

class CancelingCallbackService : CancelCallback {
    private var delegate: CancelCallback = NoopCancelCallbacks()

    override fun cancelRequest(value: Boolean) = delegate.cancelRequest(value)

    override fun dismiss() = delegate.dismiss()

    /**
     * Each call replaces the previous pair; CancelRequestPresenter registers its handlers here
     * while it is being constructed.
     */
    fun setCallbacks(onCallLmbd: (value: Boolean) -> Unit, onCloseLmbd: () -> Unit) {
        delegate = LambdaCancelCallbacks(onCallLmbd, onCloseLmbd)
    }

    class NoopCancelCallbacks : CancelCallback {
        override fun cancelRequest(value: Boolean) {}

        override fun dismiss() {}
    }

    class LambdaCancelCallbacks(
        private val onCallLmbd: (value: Boolean) -> Unit,
        private val onCloseLmbd: () -> Unit,
    ) : CancelCallback {
        override fun cancelRequest(value: Boolean) {
            onCallLmbd(value)
        }

        override fun dismiss() {
            onCloseLmbd()
        }
    }
}
