/*
 * Callbacks a message dialog calls when its positive or negative button is clicked.
 */
package app.update.dialog

import androidx.fragment.app.DialogFragment

interface DialogListener {
    fun onPositiveClick(dialog: DialogFragment)
    fun onNegativeClick(dialog: DialogFragment)
}
