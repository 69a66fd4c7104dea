/*
 * Shows a full-screen cancel-request dialog in one of four states, each with its own view setup.
 * setState stores the state and calls updateView, which picks one show* method and reinstalls the
 * back-key handling. Clicks, and back in SUCCESS, go to cancelingCallbackService. The state is
 * saved as an enum ordinal and reapplied in onViewStateRestored.
 */
package app.cancelrequest

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogCancellingRequestBinding
import de.renmeno.base.BaseBindingInjectFragment
import de.renmeno.mobile.galmenia.R

class CancelRequestDialog : BaseBindingInjectFragment<DialogCancellingRequestBinding>() {
    init {
        // Set in the initializer so the frameless full-screen style is in place before the dialog
        // is created.
        setStyle(STYLE_NO_FRAME, R.style.CoreUiAppTheme_DialogFullscreen)
    }

    enum class CancelState {
        CANCELLING, CANCELLED, SUCCESS, ERROR_NO_RETRY
    }

    /**
     * Must be assigned before any click or SUCCESS back press reaches it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cancelingCallbackService: CancelingCallbackService

    /**
     * Starts as CANCELLING, which onViewCreated draws unless a saved state is restored afterwards.
     */
    private var state: CancelState = CancelState.CANCELLING

    interface CancelCallback {
        fun cancelRequest(askForCall: Boolean)

        fun dismiss()
    }

    /**
     * Returning true consumes the key event; only the back key is considered, and any other key is
     * left unhandled.
     */
    private fun handleBackKey(keyCode: Int): Boolean {
        //Has key handling
        if (keyCode != KeyEvent.KEYCODE_BACK) return false

        return when (state) {
            // Dismisses through the service yet still returns false, so the dialog's default back
            // handling runs too.
            CancelState.SUCCESS -> {
                cancelingCallbackService.dismiss()
                false
            }
            // Back is swallowed while cancelling is in progress or has just finished.
            CancelState.CANCELLING, CancelState.CANCELLED -> true
            //needs to be dismissable
            CancelState.ERROR_NO_RETRY -> false
        }
    }

    private fun showSuccessState() {
        binding.apply {
            dialogActionPrimary.setOnClickListener { cancelingCallbackService.dismiss() }
            dialogActionSecondary.visibility = View.GONE
            dialogIcon.setImageResource(R.drawable.ic_car_primary)
            dialogTitle.setText(R.string.galmenia_request_cancelled_title_label_success)
            dialogMessage.setText(R.string.galmenia_request_cancelled_label_success)
            dialogActionPrimary.setText(R.string.galmenia_request_cancelled_button_text_success_ok)
            cancellingInProgress.visibility = View.GONE
            cancellingFinished.visibility = View.GONE
            cancellingSuccessful.visibility = View.VISIBLE

            // Tracks the confirmation each time this state is drawn, including the redraw after
            // restoration.
            CancelConfirmTracker.trackCancelConfirm(requireActivity())
        }
    }

    private fun showCancelledState() {
        binding.apply {
            cancellingFinished.visibility = View.VISIBLE
            cancellingInProgress.visibility = View.GONE
            cancellingSuccessful.visibility = View.GONE
        }
    }

    private fun showCancellingState() {
        binding.apply {
            cancellingInProgress.visibility = View.VISIBLE
            cancellingSuccessful.visibility = View.GONE
            cancellingFinished.visibility = View.GONE
        }
    }

    private fun showFailedState() {
        binding.apply {
            // In the failure state the primary button passes true to the service's cancelRequest.
            dialogActionPrimary.setOnClickListener {
                cancelingCallbackService.cancelRequest(
                    true
                )
            }
            dialogActionSecondary.setOnClickListener { cancelingCallbackService.dismiss() }
            dialogActionSecondary.visibility = View.VISIBLE

            dialogIcon.setImageResource(R.drawable.ic_close_circle_red)
            dialogTitle.setText(R.string.galmenia_cancel_failed_title_label)
            dialogMessage.setText(R.string.galmenia_cancel_failed_label)
            dialogActionPrimary.setText(R.string.galmenia_cancel_failed_button_text_call)
            dialogActionSecondary.setText(R.string.galmenia_cancel_failed_button_text_dismiss)

            cancellingInProgress.visibility = View.GONE
            cancellingFinished.visibility = View.GONE
            cancellingSuccessful.visibility = View.VISIBLE
        }
    }

    private fun updateView() {
        binding.apply {
            dialogActionPrimary.clipToOutline = true
            dialogActionSecondary.clipToOutline = true

            when (state) {
                CancelState.CANCELLING -> showCancellingState()
                CancelState.CANCELLED -> showCancelledState()
                CancelState.ERROR_NO_RETRY -> showFailedState()
                CancelState.SUCCESS -> showSuccessState()
            }

            // Reinstalled on each redraw; skipped when dialog is null, as when the fragment is not
            // shown as a dialog.
            dialog?.setOnKeyListener { _, keyCode, _ ->
                //Has key handling
                handleBackKey(keyCode)
            }
        }
    }

    /**
     * Redraws at once, so it relies on binding already being inflated.
     */
    fun setState(state: CancelState) {
        this.state = state
        updateView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The result of super is discarded; the returned view is this layout's root, inflated
        // without attaching to container.
        _binding = DialogCancellingRequestBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved as an ordinal, so SUCCESS is stored as 2 and restores only while the enum order
        // stays the same.
        outState.putInt(INTENT_STATE, state.ordinal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INTENT_STATE)) {
                // Runs after onViewCreated, so the restored state replaces the CANCELLING view
                // drawn there.
                setState(CancelState.values()[savedInstanceState.getInt(INTENT_STATE)])
            }
        }
    }

    companion object {
        private const val INTENT_STATE = "STATE"
    }
}
