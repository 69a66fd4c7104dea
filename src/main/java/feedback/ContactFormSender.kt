/*
 * Opens an email composer for a contact form: the recipient, subject and optional footer become an
 * email intent, which is shown through a system app chooser.
 */
package feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast

import app.ext.Logger
import app.ext.composeEmail

import de.renmeno.mobile.galmenia.R

/**
 * Composes and sends the email from the app.
 */
internal class ContactFormSender(private val context: Activity) {

    /**
     * @param contactFormDetails the complete contact form details.
     */
    fun sendEmail(contactFormDetails: ContactFormDetails) {
        with(contactFormDetails) {
            val intent = context.composeEmail(arrayOf(receipent), subject, footer)
            try {
                val mailIntent = Intent.createChooser(intent, context.getString(R.string.galmenia_feedback_email_label_email_client_chooser_android))
                // Runs the chooser in its own task.
                mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(mailIntent)
            } catch (exception: ActivityNotFoundException) {
                // Reached when startActivity finds no activity to handle the chooser; the same
                // localized text is logged and shown as a toast, so the failure does not crash the
                // caller.
                val toastText = context.getString(R.string.galmenia_feedback_email_label_email_error_android)
                Logger.error(this@ContactFormSender, "Error opening email app:  $toastText")
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
