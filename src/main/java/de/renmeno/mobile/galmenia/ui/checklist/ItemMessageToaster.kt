package de.renmeno.mobile.galmenia.ui.checklist

import app.ext.showMessage

class ItemMessageToaster(private val activity: AccidentChecklistActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        showToast(message)
    }

    /**
     * Null messages show nothing.
     */
    private fun showToast(message: String?) {
        message?.let {
            activity.showMessage(it, 20000)
        }
    }
}
