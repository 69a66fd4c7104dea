/*
 * Shows a dialog saying the request can't be edited, with a cancel button and a call button. Each
 * button posts a fragment result under REQUEST_KEY whose RESULT_KEY entry names the chosen action,
 * then closes the dialog. The listener registered for REQUEST_KEY decides what happens next.
 */
package app.activerequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.setFragmentResult
import de.renmeno.mobile.galmenia.R
import app.update.dialog.BindingDialog
import app.binding.DialogEditRequestBinding

class EditRequestDialogFragment : BindingDialog() {

    companion object {
        const val REQUEST_KEY = "de.renmeno.mobile.galmenia.ui.servicerequests.active.EditRequestDialogFragment::REQUEST_KEY"
        const val RESULT_KEY = "EDIT_ACTION"
        const val EDIT_ON_CANCEL = "EDIT_ON_CANCEL"
        const val EDIT_ON_MAKE_CALL = "EDIT_ON_MAKE_CALL"
    }

    /**
     * Inflated on first access, which happens in setupViews, and attached directly into
     * binding.content.
     */
    private val dialogBinding by lazy { DialogEditRequestBinding.inflate(LayoutInflater.from(requireContext()), binding.content, true) }

    override fun setupViews() {
        dialogBinding.title.setText(R.string.galmenia_active_request_dialog_title_edit_impossible)
        dialogBinding.callAction.setText(R.string.galmenia_active_request_dialog_action_call)

        with(dialogBinding.cancelButton) {
            setOnClickListener(::onCancelClick)
            setText(R.string.galmenia_active_request_dialog_edit_action_cancel)
        }

        with(dialogBinding.callButton) {
            setOnClickListener(::onCallClick)
            setText(R.string.galmenia_active_request_dialog_edit_action_call)
        }
    }

    private fun onCancelClick(view: View) {
        val result = Bundle().apply {
            putString(RESULT_KEY, EDIT_ON_CANCEL)
        }
        setFragmentResult(REQUEST_KEY, result)
        // dismissAllowingStateLoss lets the dialog close even if state has already been saved. The
        // result is set before the dismiss, so the listener receives it either way.
        dismissAllowingStateLoss()
    }

    private fun onCallClick(view: View) {
        val result = Bundle().apply {
            putString(RESULT_KEY, EDIT_ON_MAKE_CALL)
        }
        setFragmentResult(REQUEST_KEY, result)
        dismissAllowingStateLoss()
    }
}
