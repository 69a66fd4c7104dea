/*
 * Checklist item callback that shows a non-null message as a Snackbar on the activity's content
 * view. Null messages show nothing.
 */
package de.renmeno.mobile.galmenia.ui.checklist

import com.google.android.material.snackbar.Snackbar

class ItemMessageToaster(private val activity: AccidentChecklistActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        showToast(message)
    }

    private fun showToast(message: String?) {
        message?.let {
            Snackbar.make(activity.findViewById(android.R.id.content), it, 20000).show()
        }
    }
}
