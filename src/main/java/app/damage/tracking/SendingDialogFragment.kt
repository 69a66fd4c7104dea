/*
 * A full-screen dialog fragment that shows a send request as in progress, completed or failed, and
 * passes its button presses to the SendingController in `service`. setState stores the state, and
 * refreshState shows one of three containers plus the matching button group. If no view exists
 * yet, the state is only stored and is applied later in onViewCreated. The state is saved as its
 * enum ordinal and restored in onViewStateRestored, so it survives recreation.
 */
package app.damage.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.renmeno.base.BaseBindingInjectFragment
import de.renmeno.mobile.galmenia.R
import app.binding.DialogSendingRequestBinding
import app.ui.widget.setVisibleOrGone

class SendingDialogFragment : BaseBindingInjectFragment<DialogSendingRequestBinding>() {
    companion object {}
    
    enum class SendState {
        /** Default state. */
        SENDING,

        /** Successfully sent. */
        SEND,

        /** Send failed, retry possible. */
        ERROR_WITH_RETRY,

        /** Send failed, no retry possible. */
        ERROR_NO_RETRY
    }

    interface SendingListener {
        fun onRetry()
        fun onCancel()
        fun onCall()
    }

    /**
     * Must be assigned before any button can be clicked, because every click handler calls it
     * directly and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var service: SendingController

    init {
        setStyle(STYLE_NO_FRAME, R.style.CoreUiAppTheme_DialogFullscreen_Sending)
    }

    private val sendingInProgress get() = binding.sendingInProgress
    private val sendingCompleted get() = binding.sendingCompleted
    private val sendingError get() = binding.sendingError
    /**
     * Assigned in onCreateView and read only through refreshState, which runs only while a view
     * exists.
     */
    private lateinit var errorButtons: List<View>
    private lateinit var retryButtons: List<View>

    // Shows the given container and hides the other two.
    private fun showOnly(view: View) {
        for (v in listOf(sendingCompleted, sendingInProgress, sendingError)) {
            v.setVisibleOrGone(v == view)
        }
    }

    private fun onRetryClicked(view: View) {
        service.onRetry()
    }

    private fun onSendClicked(view: View) {
        service.onCall()
    }

    private fun onCancelClicked(view: View) {
        service.onCancel()
    }

    private fun onCallClicked(view: View) {
        service.onCall()
    }

    /**
     * Kept apart from the view, so setState works before the view is created; onViewCreated then
     * applies it.
     */
    private var state: SendState = SendState.SENDING

    private fun refreshState() {
        // Before onCreateView runs, the button lists are unset, so without this check refreshState
        // would throw; the stored state is shown later by onViewCreated.
        if (view != null) {
            // Hide all buttons
            retryButtons.forEach { it.visibility = View.GONE }
            errorButtons.forEach { it.visibility = View.GONE }

            // Both groups are hidden first, so switching error states never leaves stale buttons.
            // For example, ERROR_NO_RETRY shows primaryError and cancel, while primary and
            // secondary stay gone.
            when (state) {
                SendState.SENDING -> showOnly(sendingInProgress)
                SendState.SEND -> showOnly(sendingCompleted)
                SendState.ERROR_WITH_RETRY -> {
                    showOnly(sendingError)
                    retryButtons.forEach { it.visibility = View.VISIBLE }
                }
                SendState.ERROR_NO_RETRY -> {
                    showOnly(sendingError)
                    errorButtons.forEach { it.visibility = View.VISIBLE }
                }
            }
        }
    }

    fun setState(value: SendState) {
        state = value
        refreshState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return DialogSendingRequestBinding.inflate(inflater, container, false).also { binding ->
            _binding = binding
            binding.errorDialogActionPrimary.setOnClickListener(this::onRetryClicked)
            binding.errorDialogActionSecondary.setOnClickListener(this::onSendClicked)
            binding.errorDialogActionCancel.setOnClickListener(this::onCancelClicked)
            binding.errorDialogActionPrimaryError.setOnClickListener(this::onCallClicked)
            // The retry group is primary plus secondary; the error group is primaryError plus
            // cancel.
            retryButtons = listOf(binding.errorDialogActionPrimary, binding.errorDialogActionSecondary)
            errorButtons = listOf(binding.errorDialogActionPrimaryError, binding.errorDialogActionCancel)
        }.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the ordinal is stored, so reordering SendState changes which state an older saved
        // bundle restores.
        outState.putInt("STATE", state.ordinal)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        refreshState()
    }

    override fun onViewStateRestored(savedState: Bundle?) {
        super.onViewStateRestored(savedState)
        // The bundle is null on first creation, so the current state is left as it is.
        val old = savedState ?: return
        if (old.containsKey("STATE")) {
            // Runs after onViewCreated has already refreshed, so the restored state replaces
            // whatever that earlier refresh showed.
            setState(SendState.values()[old.getInt("STATE")])
        }
    }

}
