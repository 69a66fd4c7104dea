/*
 * Shows a confirmation message inside the content area of a BindingDialog and reports the user's
 * choice to the host. The target fragment is checked before the activity for a
 * ConfirmationListener. Each of the two buttons calls that listener, if there is one, and then
 * dismisses the dialog.
 */
package app.address.form

import android.view.LayoutInflater
import app.binding.DialogMessageBinding
import app.update.dialog.BindingDialog
import de.renmeno.mobile.galmenia.R

class AddressConfirmationDialog : BindingDialog() {
    interface ConfirmationListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Inflated lazily and attached to binding.content; requireContext means this must first be
     * touched after the dialog is attached, as setupViews does.
     */
    private val dialogBinding by lazy { DialogMessageBinding.inflate(LayoutInflater.from(requireContext()), binding.content, true) }

    override fun setupViews() {
        // When neither host implements ConfirmationListener, both buttons only dismiss the dialog.
        val listener = when {
            targetFragment is ConfirmationListener -> targetFragment as ConfirmationListener
            activity is ConfirmationListener -> activity as ConfirmationListener
            else -> null
        }
        with(dialogBinding) {
            mapDialogButton.setText(R.string.galmenia_manual_address_confirmation_dialog_title)
            mapDialogMessage.setText(R.string.galmenia_manual_address_confirmation_dialog_message)
            mapDialogButtonSecondary.let {
                it.setOnClickListener { view ->
                    listener?.onConfirm()
                    // Allowing state loss lets the click close the dialog even after the host's
                    // state has been saved.
                    dismissAllowingStateLoss()
                }
                it.setText(R.string.galmenia_manual_address_confirmation_dialog_continue_btn)
            }
            mapDialogButtonSmall.let {
                it.setOnClickListener { view ->
                    listener?.onCancel()
                    dismissAllowingStateLoss()
                }
                it.setText(R.string.galmenia_manual_address_confirmation_dialog_cancel_btn)
            }
        }
    }
}
