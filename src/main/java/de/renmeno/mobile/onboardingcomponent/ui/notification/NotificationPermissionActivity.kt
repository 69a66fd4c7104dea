/*
 * Hosts NotificationPermissionFragment full screen and passes on the
 * NotificationPermissionConfiguration read from the launching intent. The fragment is added only
 * on a fresh creation, so recreation keeps the restored one.
 */
package de.renmeno.mobile.onboardingcomponent.ui.notification

import android.os.Bundle
import androidx.fragment.app.commit
import dagger.android.support.DaggerAppCompatActivity
import de.renmeno.mobile.onboardingcomponent.R
import app.ui.binding3.ActivityNotificationPermissionBinding
import app.onboarding2.NotificationPermissionConfiguration
import app.ext.activityArgument

class NotificationPermissionActivity : DaggerAppCompatActivity() {

    /**
     * This key string is the same as the fragment's private CONFIG_KEY.
     */
    private val config: NotificationPermissionConfiguration by activityArgument(
        "de.renmeno.mobile.onboardingcomponent.ui.notification.NotificationPermissionFragment:CONFIG_KEY"
    )

    private lateinit var binding: ActivityNotificationPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // newInstance throws below API 33 (TIRAMISU), so this activity can only show its
                // content on API 33 and above.
                val fragment = NotificationPermissionFragment.newInstance(config)
                add(R.id.notificationPermissionFragmentContainer, fragment)
            }
        }
    }

    companion object {

    }
}
