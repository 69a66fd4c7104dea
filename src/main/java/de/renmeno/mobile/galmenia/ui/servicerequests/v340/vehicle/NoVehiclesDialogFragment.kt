package de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicle

import de.renmeno.mobile.galmenia.R
import app.update.dialog.BindingDialog

/**
 * Dialog that lets the user continue without selecting a vehicle.
 */
class NoVehiclesDialogFragment : BindingDialog() {

    interface NoVehiclesDialogListener {
        fun onContinue()
    }

    override fun setupViews() {
        // requireParentFragment throws if the dialog is not shown from a child fragment manager. A
        // parent without the listener yields null, so continue only dismisses.
        val noVehiclesDialogListener = requireParentFragment() as? NoVehiclesDialogListener

        getBinding().title.setText(R.string.galmenia_vehicles_list_dialog_no_vehicles_title)
        getBinding().message.setText(R.string.galmenia_vehicles_list_dialog_no_vehicles_message)

        getBinding().cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        getBinding().cancelButton.setText(R.string.galmenia_vehicles_list_dialog_no_vehicles_btn_cancel)

        getBinding().continueButton.setOnClickListener {
            // Notify before dismissing so the parent navigates while the dialog is still attached.
            noVehiclesDialogListener?.onContinue()
            dismissAllowingStateLoss()
        }
        getBinding().continueButton.setText(R.string.galmenia_vehicles_list_dialog_no_vehicles_btn_continue)
    }
}
