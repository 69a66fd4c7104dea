/*
 * Shows a confirmation dialog for cancelling a service request, with its content inflated into the
 * base dialog's content container on first use. The confirm button notifies the parent fragment if
 * that parent implements CancelRequestListener, and then closes the dialog. The back button only
 * closes the dialog.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary

import android.view.LayoutInflater
import android.view.View
import app.ui.binding4.DialogViewBinding
import app.update.dialog.BindingDialog
import de.renmeno.mobile.galmenia.R

class CancelRequestDialogFragment : BindingDialog() {

    private val dialogBinding by lazy { DialogViewBinding.inflate(LayoutInflater.from(requireContext()), binding.content, true) }

    override fun setupViews() {
        // The parent is looked up once, when the views are set up. If the parent does not
        // implement the listener, confirming only closes the dialog.
        val listener = (requireParentFragment() as? CancelRequestListener)
        dialogBinding.alertTitle.setText(R.string.galmenia_service_request_summary_cancel_dialog_title)
        dialogBinding.message.setText(R.string.galmenia_service_request_summary_cancel_dialog_text)
        dialogBinding.button2.setOnClickListener (::onBackClicked)
        dialogBinding.button2.setText(R.string.galmenia_service_request_summary_cancel_dialog_back)
        dialogBinding.button1.setOnClickListener { onCancelConfirmClicked(listener, it) }
        dialogBinding.button1.setText(R.string.galmenia_service_request_summary_cancel)
    }

    private fun onCancelConfirmClicked(listener: CancelRequestListener?, view: View?) {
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
