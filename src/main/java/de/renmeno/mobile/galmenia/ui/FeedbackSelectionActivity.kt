/*
 * Offers two ways to give feedback: composing an email to a fixed address, or opening a feedback
 * web page in WebViewActivity. The email footer carries the device make, model, Android release
 * and app version name and code. It also carries the membership number when the member stream has
 * produced a User state. userState is filled from the member stream subscribed in onResume, and
 * onPause disposes that subscription and resets the state. With the skip_to_email argument set to
 * true, it sends at once and finishes without showing the choice.
 */
package de.renmeno.mobile.galmenia.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.binding.FeedbackBinding
import app.config.CoreConfigManager
import app.ext.Logger
import app.ext.addExtras
import app.ext.optionalActivityArgument
import dagger.android.support.DaggerAppCompatActivity
import de.renmeno.coreui.webview.WebViewActivity
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.UserState.NoDataState
import de.renmeno.mobile.galmenia.ui.UserState.User
import feedback.AppVersion
import feedback.ContactFormDetails
import feedback.ContactFormSender
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import user.profile.CurrentMemberProvider

internal class FeedbackSelectionActivity : DaggerAppCompatActivity() {

    @Inject lateinit var emailBuilder: ContactFormSender
    @Inject lateinit var configManager: CoreConfigManager
    @Inject lateinit var appVersion: AppVersion
    @Inject lateinit var getUserDataStream: CurrentMemberProvider

    private val skipToEmail: Boolean? by optionalActivityArgument(SKIP_TO_EMAIL, false)
    lateinit var binding: FeedbackBinding
    private var subscription: Disposable = Disposables.empty()

    /**
     * Starts as NoDataState, so a send before any member data has arrived fetches that data first.
     */
    private var userState: UserState = NoDataState

    private fun requestUserData(onSuccess: () -> Unit = NoopAction) {
        // Disposing the previous subscription keeps at most one member-stream subscription in this
        // field. Each emission overwrites userState and runs onSuccess, so onSuccess runs again
        // for every emission.
        subscription.dispose()
        subscription = getUserDataStream()
                .map(UserStateMapper)
                .subscribe { user ->
                    userState = user
                    Logger.info(this, "User data requested: $userState")
                    onSuccess()
                }
    }

    private fun sendEmail() {
        val subject = getString(R.string.galmenia_feedback_email_label_email_subject)
        val message = buildEmailFooter()
        emailBuilder.sendEmail(ContactFormDetails(receipent = EMAIL_RECEIVER, subject = subject, footer = message))
    }

    private fun resetState() {
        subscription.dispose()
        userState = NoDataState
    }

    private fun onSendClicked() {
        // With no cached data, it fetches first and sends from the callback, so the footer can
        // include the membership number. GuestState and User send at once.
        if (userState is NoDataState) {
            requestUserData { sendEmail() }
        } else {
            sendEmail()
        }
    }

    private fun buildEmailFooter(): String {
        // Copied into a local val so the `is User` check smart-casts; the property is a mutable
        // var.
        val userState = userState
        // Example: User("12345") selects the member template with "12345" as its first argument.
        // GuestState and NoDataState both get the plain template.
        val footer = if (userState is User) {
            getString(R.string.galmenia_feedback_email_label_email_template_member, userState.membership,
                    manufacturer, model, androidVersion, "${appVersion.appVersionName} (${appVersion.appVersionCode})")
        } else {
            getString(R.string.galmenia_feedback_email_label_email_template,
                    manufacturer, model, androidVersion, "${appVersion.appVersionName} (${appVersion.appVersionCode})")
        }
        Logger.debug(this, "Created email footer $footer")
        return footer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only an explicit true takes the send-and-finish path; null and false both show the
        // selection screen.
        if (skipToEmail == true) {
            onSendClicked()
            finish()
        } else {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // Email
            binding.emailItem.clickListener = {
                onSendClicked()
            }

            // On the web
            binding.webItem.clickListener = {
                val intent = Intent(this, WebViewActivity::class.java)
                // The page URL is looked up in configManager.config under
                // galmenia_feedback_url, and JavaScript is enabled for it.
                intent.addExtras(
                        "WEBVIEW_URL" to configManager.getConfig().urls["galmenia_feedback_url"],
                        "enable_javascript" to true)
                startActivity(intent)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropping the cached state means each resume works from freshly requested member data.
        resetState()
    }

    override fun onResume() {
        super.onResume()
        requestUserData()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up in the toolbar behaves exactly like Back.
        onBackPressed()
        return true
    }

    companion object {
        private const val EMAIL_RECEIVER = "feedback@contact.example"
        private const val SKIP_TO_EMAIL = "skip_to_email"
        /**
         * Read once when the companion object is initialised and reused for every footer.
         */
        private val manufacturer: String = Build.MANUFACTURER
        private val model: String = Build.MODEL
        private val androidVersion: String = "Android ${Build.VERSION.RELEASE}"
    }
}
