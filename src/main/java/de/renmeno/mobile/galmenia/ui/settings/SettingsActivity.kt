/*
 * Shows one settings screen, chosen by an intent extra, below a toolbar. It also handles debug
 * menu actions: forcing a crash, clearing accepted legal documents, resetting onboarding and
 * opening the network configuration screen. The three lateinit dependencies must be assigned
 * before use, and the language manager is already read in onCreate.
 */
package de.renmeno.mobile.galmenia.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import app.binding.SettingsBinding
import app.di.factories.PreferencesStore
import app.settings.OtherSettingsFragment
import app.settings.SettingsFragment
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.network.conf.ConfigNetworkActivity
import de.renmeno.mobile.galmenia.R
import legal.Command
import locale.LanguageManager

open class SettingsActivity : BaseInjectActivity() {

    lateinit var clearAcceptedLegalDocumentsUseCase: @JvmSuppressWildcards Command
    lateinit var preferencesManager: @JvmSuppressWildcards PreferencesStore
    lateinit var languageSelectionRepository: @JvmSuppressWildcards LanguageManager

    private lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        languageSelectionRepository.applyToActivity(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            // The extra value "main" picks SettingsFragment and "others" picks
            // OtherSettingsFragment. A missing or different value leaves the container empty. On
            // recreation the fragment manager restores the existing fragment, so nothing is
            // replaced.
            val baseFragment = when {
                intent.extras?.getString("EXTRA_OPTION_SCREEN") == "main" -> SettingsFragment()
                intent.extras?.getString("EXTRA_OPTION_SCREEN") == "others" -> OtherSettingsFragment()
                else -> null
            }

            baseFragment?.apply {
                // Inside apply, title refers to the chosen fragment's string resource, which
                // becomes the activity title.
                setTitle(this@SettingsActivity.getString(title))

                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.settingsFragmentContainer, baseFragment)
                    .commit()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returns true without inflating anything, so this activity adds no menu items of its own
        // here.
        return true
    }

    /**
     * Each handled item returns true to mark the selection as consumed; unknown ids go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_cause_crash -> causeTestCrash()
            R.id.action_clear_tos -> clearLicense()
            R.id.action_clear_onboarding -> clearOnboarding()
            R.id.action_debug_view -> {
                startActivity(
                    Intent(
                        this,
                        ConfigNetworkActivity::class.java
                    )
                )
                true
            }
            R.id.action_send_tracking -> true
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Always throws. The Boolean return type only lets it stand as a branch of the when in
     * onOptionsItemSelected.
     */
    private fun causeTestCrash(): Boolean {
        throw RuntimeException("Test exception")
    }

    private fun clearOnboarding(): Boolean {
        preferencesManager.setOnboardingDefaults()
        Toast.makeText(this, R.string.debug_cleared_onboarding, Toast.LENGTH_LONG).show()
        return true
    }

    private fun clearLicense(): Boolean {
        clearAcceptedLegalDocumentsUseCase.execute()
        Toast.makeText(this, R.string.debug_cleared_license, Toast.LENGTH_LONG).show()
        return true
    }

    companion object
}
