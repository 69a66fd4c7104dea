package clubcard

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import de.renmeno.mobile.logincomponent.ui.membership.MembershipActivity
import app.ext.addExtras
import membership.MembershipViewOption

/**
 * Opens [MembershipActivity] with the default view option.
 */
class MembershipLauncher(private val activity: AppCompatActivity) : () -> Unit {

    /** Launches the membership screen. */
    fun launch() {
        invokeLauncher()
    }

    /** Launches the membership screen. */
    override fun invoke() {
        // Implementing () -> Unit lets the launcher be passed wherever a plain callback is
        // expected.
        invokeLauncher()
    }

    fun invokeLauncher() {
        val intent = Intent(activity, MembershipActivity::class.java)
        // The view option is sent under this literal extra key, so any reader must use the same
        // string.
        intent.addExtras(*arrayOf("MembershipActivity::VIEW_OPTION" to MembershipViewOption.Default))
        activity.startActivity(intent)
    }
}
