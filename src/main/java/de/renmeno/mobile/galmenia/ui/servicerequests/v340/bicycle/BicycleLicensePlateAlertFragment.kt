/*
 * Shows a yes/no alert that has only a title, passes the choice to the parent fragment and then
 * closes itself. setupViews puts the dialog body into the base dialog's content container and
 * hides the message and the third button. Each of the two remaining buttons calls the listener
 * first and then dismisses the dialog.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle

import androidx.core.view.isVisible
import android.view.LayoutInflater
import app.ui.binding4.DialogViewBinding
import de.renmeno.mobile.galmenia.R
import app.update.dialog.BindingDialog

/**
 * Alert about the bicycle's license plate. The yes/no choice is passed to the parent fragment
 * if it implements [LicensePlateAlertListener].
 */
class BicycleLicensePlateAlertFragment : BindingDialog() {

    interface LicensePlateAlertListener {
        fun onYesClicked()
        fun onNoClicked()
    }

    /**
     * Inflated and attached to binding.content on first access, so the base binding must already
     * exist when this is first read.
     */
    private val dialogBinding by lazy { DialogViewBinding.inflate(LayoutInflater.from(requireContext()), binding.content, true) }

    override fun setupViews() {
        // The safe cast gives null when the parent does not implement the listener, and then
        // either button only dismisses; requireParentFragment throws if the dialog has no parent
        // fragment.
        val listener = requireParentFragment() as? LicensePlateAlertListener

        with(dialogBinding) {
            alertTitle.setText(R.string.galmenia_bicycle_type_license_plate_alert_title)
            message.isVisible = false
            button3.isVisible = false

            button1.apply {
                setText(R.string.galmenia_bicycle_type_license_plate_alert_button_yes)
                setOnClickListener {
                    listener?.onYesClicked()
                    // dismissAllowingStateLoss closes the dialog even after the host has saved its
                    // state, so a late click does not throw.
                    this@BicycleLicensePlateAlertFragment.dismissAllowingStateLoss()
                }
            }
            button2.apply {
                setText(R.string.galmenia_bicycle_type_license_plate_alert_button_no)
                setOnClickListener {
                    listener?.onNoClicked()
                    this@BicycleLicensePlateAlertFragment.dismissAllowingStateLoss()
                }
            }
        }
    }
}
