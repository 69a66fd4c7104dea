/*
 * Shows a dialog built from an inflated frame layout whose close button dismisses it, and lets
 * subclasses fill the content in setupViews.
 */
package app.update.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.binding4.DialogFrameBinding

abstract class BindingDialog : DialogFragment() {

    lateinit var binding: DialogFrameBinding

    abstract fun setupViews()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = DialogFrameBinding.inflate(LayoutInflater.from(requireContext()), null, false).apply {
            closeButton.setOnClickListener { dismissDialog(it) }
        }

        // This runs after binding is assigned, so subclasses may use it here; before this point
        // binding is uninitialized.
        setupViews()

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }

    private fun dismissDialog(view: View) {
        dismissAllowingStateLoss()
    }
}
