/*
 * Builds a fixed onboarding step order for notification consent and pairs step ids with the
 * screens defined here.
 */
package app.channel2

import android.os.Build
import app.onboarding2.OnboardingConfig
import de.renmeno.mobile.galmenia.R

object NotificationConsent {
    private val permissionScreen = OnboardingConfig.Screen.NotificationPermissionPage {
        headline = { setResId(R.string.onboarding_notification_permission_headline) }
        body = { setResId(R.string.onboarding_notification_permission_body) }
    }

    /**
     * The list sets the display order and the map supplies the screens. Ids 5, 7 and 6 get no
     * screen here. Below Android 13, id 8 drops out of the order but its screen stays in the map.
     */
    val consentSet = OnboardingConfig(
            buildList {
                add(0L)
                add(1L)
                // the notification permission screen is only shown from Android 13 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    add(8L)
                add(2L)
                add(5L)
                add(7L)
                add(6L)
            },
            mapOf(
                    0L to app.channel2.OnboardingConfig.customPagesStep,
                    1L to app.channel2.OnboardingConfig.tosStep,
                    2L to ReducedOnboardingConfig.loginStep,
                    8L to permissionScreen
            )
    )
}
