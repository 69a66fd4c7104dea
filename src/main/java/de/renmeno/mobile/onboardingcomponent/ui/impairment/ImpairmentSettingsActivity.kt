/*
 * Hosts ImpairmentFormFragment as a standalone settings screen, with a toolbar action bar titled
 * for hearing-impaired settings and an up arrow. The form is added only when the container holds
 * no fragment yet, so a recreated activity keeps the restored one. Because the form checks whether
 * its host is this activity, a submit from here closes the screen.
 */
package de.renmeno.mobile.onboardingcomponent.ui.impairment

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import dagger.android.support.DaggerAppCompatActivity
import de.renmeno.mobile.onboardingcomponent.R
import app.ui.binding3.ActivitySettingsImpairmentBinding

class ImpairmentSettingsActivity : DaggerAppCompatActivity() {

    private lateinit var binding: ActivitySettingsImpairmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsImpairmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        val containerId = R.id.impairmentSettingsHostFragmentContainer
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            supportFragmentManager.commit {
                add(containerId, ImpairmentFormFragment.newInstance(), null)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.onboarding_settings_title_hearing_impaired)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes the activity directly rather than navigating to a parent
            // screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
