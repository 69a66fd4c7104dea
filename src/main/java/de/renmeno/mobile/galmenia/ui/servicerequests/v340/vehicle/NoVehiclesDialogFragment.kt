/*
 * Shows a dialog offering to go on without a vehicle: continue tells the parent fragment through
 * NoVehiclesDialogListener and then dismisses, while cancel only dismisses.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicle

import android.view.LayoutInflater
import app.ui.binding4.DialogViewBinding
import de.renmeno.mobile.galmenia.R
import app.update.dialog.BindingDialog

/**
 * Dialog that lets the user continue without selecting a vehicle.
 */
class NoVehiclesDialogFragment : BindingDialog() {

    interface NoVehiclesDialogListener {
        fun onContinue()
    }

    /**
     * Inflated on first access and attached straight into the base dialog's content container, so
     * it is only touched from setupViews onward.
     */
    private val dialogBinding by lazy { DialogViewBinding.inflate(LayoutInflater.from(requireContext()), binding.content, true) }

    override fun setupViews() {
        // Looked up on the parent fragment, not the activity; if the parent lacks the interface,
        // as? yields null and continue only dismisses.
        val noVehiclesDialogListener = requireParentFragment() as? NoVehiclesDialogListener

        dialogBinding.alertTitle.setText(R.string.galmenia_vehicles_list_dialog_no_vehicles_title)
        dialogBinding.message.setText(R.string.galmenia_vehicles_list_dialog_no_vehicles_message)

        dialogBinding.button2.setOnClickListener { dismissAllowingStateLoss() }
        dialogBinding.button2.setText(R.string.galmenia_vehicles_list_dialog_no_vehicles_btn_cancel)

        dialogBinding.button1.setOnClickListener {
            noVehiclesDialogListener?.onContinue()
            dismissAllowingStateLoss()
        }
        dialogBinding.button1.setText(R.string.galmenia_vehicles_list_dialog_no_vehicles_btn_continue)
    }
}
