/*
 * Builds the main settings screen and connects its widgets to injected collaborators: login,
 * logout, account deletion, privacy consent, impairment settings, push notifications, language and
 * dark mode. onCreateView inflates the binding, and onViewCreated then wires the click handlers
 * and observers. LiveData from the push settings view model drives the notification switch and
 * which account rows are visible. The logout confirmation dialog is held as a disposable that is
 * replaced on each show and disposed when the view is destroyed. Choosing a language restarts the
 * task so that the applied language takes effect.
 */
package app.settings

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import app.binding.SettingsMainBinding
import app.darkmode.DarkModeController
import app.darkmode.DarkModeMapper
import app.di.factories.PushSettingsViewModel
import app.provider.LoginStarter
import app.settings2.Language
import app.ui.widget.ButtonCheckedListener
import app.ui.widget.setVisibleOrGone
import consent.ConsentLayerHandler
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.coreui.BottomSheetSpinner
import de.renmeno.coreui.GenericMaterialSwitchLayout
import de.renmeno.mobile.onboardingcomponent.ui.impairment.ImpairmentSettingsActivity
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import de.renmeno.mobile.galmenia.ui.settings.DeleteAccountActivity
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import locale.LanguageManager
import app.ext.showAsDisposable

/**
 * Contains main settings of the app.
 */
class SettingsFragment :
    BaseBindingDaggerFragment<SettingsMainBinding>(),
    TitleProvider,
    BottomSheetSpinner.SpinnerListener {
    @Inject
    lateinit var appStyleSwitcher: DarkModeController

    @Inject
    lateinit var mainSettingsViewModel: PushSettingsViewModel

    @Inject
    lateinit var darkModeMapper: DarkModeMapper

    @Inject
    lateinit var languageRepository: LanguageManager

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var loginScreenLauncher: LoginStarter

    @Inject
    lateinit var consentManager: ConsentLayerHandler

    /**
     * Starts already disposed so that the first showLogoutDialog can dispose it unconditionally;
     * afterwards it holds the latest dialog's disposable.
     */
    private var disposables = Disposables.disposed()

    private fun onSwitchChecked(
        position: Int,
        checked: Boolean
    ) {
        // Forwards only the new checked state to the view model as the push setting.
        mainSettingsViewModel.setPushEnabled(checked)
    }

    private fun showConsentManager() {
        consentManager.openConsentLayer(requireContext())
    }

    private fun openDeleteAccount() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.apply {
            this.startActivity(
                Intent(this, DeleteAccountActivity::class.java)
            )
        }
    }

    private fun openImpairmentSettings() {
        activity?.apply {
            this.startActivity(
                Intent(this, ImpairmentSettingsActivity::class.java)
            )
        }
    }

    private fun showLogoutDialog() {
        // Without a context, no dialog is shown; otherwise the disposable of any earlier dialog is
        // disposed before the new one is stored.
        context?.let {
            disposables.dispose()
            disposables =
                AlertDialog.Builder(it)
                    .setMessage(R.string.galmenia_logout_dialog_label)
                    .setTitle(
                        R.string.galmenia_logout_dialog_title_label
                    )
                    .setNegativeButton(
                        R.string.galmenia_logout_dialog_button_text_cancel,
                        ::dismissDialog
                    )
                    .setPositiveButton(R.string.galmenia_logout_dialog_button_text_ok, ::confirmLogout)
                    .showAsDisposable()
        }
    }

    private fun dismissDialog(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }

    private fun confirmLogout(
        dialog: DialogInterface,
        which: Int
    ) {
        // Logout is requested before dismissing. When the view model's loggedIn value changes, the
        // observer in onViewCreated swaps the visible account rows.
        mainSettingsViewModel.logout()
        dialog.dismiss()
    }

    override val title: Int get() = R.string.galmenia_settings_toolbar_title

    override fun onItemSelected(position: Int) {
        // Reads the language from the spinner rather than from position; a selection that is not a
        // Language is ignored.
        val language = binding.languageSelection.selectedItem as? Language ?: return
        languageRepository.selectedLanguage = language

        val activity = requireActivity()
        // Apply the language after selecting done.
        languageRepository.applyToActivity(activity)

        // finishAffinity clears this task's activities. startActivities then rebuilds it with
        // HomescreenActivity at the bottom and the current activity's original intent on top, so
        // the user returns to the same screen after the language has been applied.
        activity.finishAffinity()
        val intent = Intent(requireActivity(), HomescreenActivity::class.java)
        val activityIntent = activity.intent
        requireActivity().startActivities(arrayOf(intent, activityIntent))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the view returned is the root of the freshly inflated
        // binding stored in _binding.
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = SettingsMainBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes any pending logout dialog's disposable so it does not outlive the view.
        disposables.dispose()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // bind button logic
        binding.apply {
            loginItem.clickListener = {
                loginScreenLauncher.startLogin(requireActivity())
            }
            logoutItem.clickListener = { showLogoutDialog() }
            deleteAccountItem.clickListener = { openDeleteAccount() }
            changePrivacySettings.clickListener = { showConsentManager() }
            galmeniaNotificationSwitch.onCheckedListener = object : GenericMaterialSwitchLayout.OnCheckedListener {
                override fun onCheckedChanged(id: Int, checked: Boolean) = onSwitchChecked(id, checked)
            }
            languageSelection.adapter = LanguageAdapter(requireActivity())
            // The stored language is preselected before this fragment is attached as
            // spinnerListener.
            languageSelection.selectedItem = languageRepository.selectedLanguage
            languageSelection.spinnerListener = this@SettingsFragment
            impairmentItem.clickListener = { openImpairmentSettings() }
            // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and
            // are added again on the next onViewCreated.
            mainSettingsViewModel.pushEnabled.observe(
                viewLifecycleOwner,
                { status: Boolean -> binding.galmeniaNotificationSwitch.switchChecked = status }
            )

            // The login row is visible only while logged out; the logout and delete account rows
            // are visible only while logged in.
            mainSettingsViewModel.loggedIn.observe(
                viewLifecycleOwner,
                { loggedIn ->
                    binding.loginItem.setVisibleOrGone(!loggedIn)
                    binding.logoutItem.setVisibleOrGone(loggedIn)
                    binding.deleteAccountItem.setVisibleOrGone(loggedIn)
                }
            )

            // Dark mode toggle.
            with(darkModeToggle) {
                // The automatic option is offered only when the view model's isQOrLater flag is
                // true, and the toggle starts on the current default night mode.
                showAuto = mainSettingsViewModel.isQOrLater
                selectMode(AppCompatDelegate.getDefaultNightMode())
                onButtonCheckedListener =
                    object : ButtonCheckedListener {
                        override fun onButtonChecked(position: Int, checked: Boolean) {
                            val nightMode = darkModeMapper.toNightMode(position)
                            // The listener also fires for a button being unchecked, so only the
                            // newly checked button acts. For example, a position mapped to
                            // MODE_NIGHT_YES enables dark mode, while any value other than NO or
                            // YES falls back to the system default.
                            if (!checked) return
                            when (nightMode) {
                                MODE_NIGHT_NO -> {
                                    appStyleSwitcher.setDarkModeEnabled(false)
                                }
                                MODE_NIGHT_YES -> {
                                    appStyleSwitcher.setDarkModeEnabled(true)
                                }
                                else -> {
                                    appStyleSwitcher.useSystemDefault()
                                }
                            }
                        }
                    }
            }
        }
    }
}
