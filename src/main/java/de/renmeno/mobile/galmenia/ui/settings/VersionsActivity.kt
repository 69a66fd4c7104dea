/*
 * Shows version information inside the settings layout, with an up button that closes the
 * activity. The title comes from any attached fragment that provides one.
 */
package de.renmeno.mobile.galmenia.ui.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.binding.SettingsBinding
import app.settings.TitleProvider
import app.settings.VersionInfoFragment
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.galmenia.R

internal open class VersionsActivity : BaseInjectActivity() {
    private lateinit var binding: SettingsBinding

    /**
     * Any attached fragment that implements TitleProvider sets the activity title from its string
     * resource. Other fragments leave the title unchanged.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is TitleProvider) {
            setTitle(getString(fragment.title))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Skipped on recreation, because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settingsFragmentContainer, VersionInfoFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
