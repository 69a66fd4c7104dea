package de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary

import android.view.View
import app.update.dialog.BindingDialog
import de.renmeno.mobile.galmenia.R

class CancelRequestDialogFragment : BindingDialog() {

    override fun setupViews() {
        // The listener is the parent fragment if it implements the interface. Otherwise confirming
        // only dismisses. The dialog must be shown through a child fragment manager, because
        // requireParentFragment throws otherwise.
        val listener = (requireParentFragment() as? CancelRequestListener)
        binding.title.setText(R.string.galmenia_service_request_summary_cancel_dialog_title)
        binding.message.setText(R.string.galmenia_service_request_summary_cancel_dialog_text)
        binding.backButton.setOnClickListener (::onBackClicked)
        binding.backButton.setText(R.string.galmenia_service_request_summary_cancel_dialog_back)
        binding.cancelButton.setOnClickListener { onCancelConfirmClicked(listener, it) }
        binding.cancelButton.setText(R.string.galmenia_service_request_summary_cancel)
    }

    private fun onCancelConfirmClicked(listener: CancelRequestListener?, view: View?) {
        // The listener is notified before dismissal. The state-loss variant lets dismissal happen
        // even after state is saved.
        listener?.onCancelConfirmed()
        dismissAllowingStateLoss()
    }

    private fun onBackClicked(@Suppress("unused") v: View) {
        dismissAllowingStateLoss()
    }

    interface CancelRequestListener {
        fun onCancelConfirmed()
    }
}
