/*
 * Shows a bottom sheet of vehicle actions for one vehicle. It makes the view of each offered
 * action visible, and a click passes that action and the vehicle from the arguments to the
 * listener, then closes the sheet.
 */
package de.renmeno.mobile.cardatacomponent.ui.vehicles

import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ext.optionalArgument
import app.ext.withArguments
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.galmenia.R.layout as LayoutIds
import vehicle.edit.VehicleAction
import vehicle.edit.VehicleActionListener

class VehicleActionsDialog : BottomSheetDialogFragment() {
    private val vehicleData: VehicleData? by optionalArgument("arg_data")

    /**
     * Looked up on every access, so a parent fragment that implements the listener wins over the
     * activity. When neither implements it, the result is null and a click only closes the sheet.
     */
    private val actionsHost: VehicleActionListener?
        get() = (parentFragment as? VehicleActionListener)
            ?: (activity as? VehicleActionListener)

    companion object {
        fun newInstance(vehicleData: VehicleData): DialogFragment {
            return VehicleActionsDialog().withArguments("arg_data" to vehicleData)
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view = View.inflate(context, LayoutIds.fragment_vehicle_actions, null)
        dialog.setContentView(view)
        // Only DELETE_VEHICLE is offered. Each action's view is found through its elementId, so
        // the layout must contain a view with that id.
        listOf(
            VehicleAction.DELETE_VEHICLE
        ).forEach { action: VehicleAction ->
            view.findViewById<View>(action.elementId).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    actionsHost?.onAction(action, vehicleData)
                    // Allowing state loss lets the dismiss go through even if the click arrives
                    // after the host saved its state.
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
