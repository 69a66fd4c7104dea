/*
 * Asks the user to allow posting notifications during onboarding, with the headline and body taken
 * from a NotificationPermissionConfiguration argument. If the permission is already held when the
 * fragment is created, finishOnboardingFlow is called straight away. Otherwise the allow button
 * requests it through an activity-result launcher, and the later button goes to
 * finishOnboardingFlow. The launcher's result arrives in onPermissionResult, which finishes the
 * flow only when the permission is granted and otherwise leaves the screen up after tracking the
 * denial.
 */
package de.renmeno.mobile.onboardingcomponent.ui.notification

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import de.renmeno.base.BaseBindingDaggerFragment
import app.ui.binding3.FragmentNotificationPermissionBinding
import app.onboarding2.Confirmation
import app.onboarding2.NotificationPermissionConfiguration
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow
import app.ext.Logger
import app.ext.argument
import app.ext.isPermissionGranted
import app.ext.withArguments
import onboarding.OnboardingTracker
import onboarding.resolveText

class NotificationPermissionFragment :
    BaseBindingDaggerFragment<FragmentNotificationPermissionBinding>() {

    private val config: NotificationPermissionConfiguration by argument(CONFIG_KEY)

    /**
     * The launcher is created as a property initializer because registerForActivityResult must be
     * called before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onPermissionResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requireContext().isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            finishOnboardingFlow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentNotificationPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty texts are only logged; the screen still renders whatever resolveText returns for
        // them.
        validateConfig()
        binding.headline.text = config.headline.resolveText(requireContext())
        binding.body.text = config.body.resolveText(requireContext())

        binding.allowButton.setOnClickListener(::onGrantClicked)
        binding.laterButton.setOnClickListener(::onSkipClicked)
    }

    private fun validateConfig() {
        // The local copy reads the delegated argument once for both checks and the log messages.
        val config = this.config
        if (config.headline is Confirmation.EmptyText) {
            Logger.log(
                config,
                "Your Config $config does not contain a proper title"
            )
        }
        if (config.body is Confirmation.EmptyText) {
            Logger.log(
                config,
                "Your Config $config does not contain a proper body"
            )
        }
    }

    private fun onGrantClicked(view: View) {
        val context = requireContext()
        // The permission is checked again because it may have been granted since onCreate; if it
        // has, the flow ends without a prompt.
        if (!context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            OnboardingTracker.Events.onAllowPermissions()
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            OnboardingTracker.Events.onContinueNow()
            finishOnboardingFlow()
        }
    }

    private fun onSkipClicked(view: View) {
        finishOnboardingFlow()
    }

    private fun onPermissionResult(granted: Boolean) {
        // On denial the screen stays up, so the user can tap allow again or choose later.
        if (granted) {
            finishOnboardingFlow()
            OnboardingTracker.Events.onContinueNow()
        } else {
            OnboardingTracker.Events.onDenyPermissions()
        }
    }

    companion object {
        fun newInstance(data: NotificationPermissionConfiguration): NotificationPermissionFragment {
            // Construction is refused below API 33 (TIRAMISU), where POST_NOTIFICATIONS is not a
            // runtime permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                throw IllegalArgumentException("Notification permissions are only required for SDK >= ${Build.VERSION_CODES.TIRAMISU}")
            }
            return NotificationPermissionFragment().withArguments(CONFIG_KEY to data)
        }

        private const val CONFIG_KEY = "de.renmeno.mobile.onboardingcomponent.ui.notification.NotificationPermissionFragment:CONFIG_KEY"
    }
}
