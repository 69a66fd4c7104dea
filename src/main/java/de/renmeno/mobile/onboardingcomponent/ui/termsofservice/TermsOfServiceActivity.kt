/*
 * Hosts a TermsOfServiceFragment built from the configuration in the intent extra, or from
 * TermsOfServiceDefaults when no extra is given.
 */
package de.renmeno.mobile.onboardingcomponent.ui.termsofservice

import android.annotation.SuppressLint
import android.os.Bundle
import app.ui.binding3.ActivityTermsOfServiceBinding
import dagger.android.support.DaggerAppCompatActivity
import app.ext.activityArgument
import app.onboarding2.TermsOfServiceConfiguration
import app.onboarding2.TermsOfServiceDefaults
import resources.R

class TermsOfServiceActivity : DaggerAppCompatActivity() {

    companion object {}

    private val termsOfServiceConfiguration by activityArgument<TermsOfServiceConfiguration>(
            "TermsOfServiceActivity::toDisplay",
            defaultValue = TermsOfServiceDefaults.defaultConfiguration
    )
    private lateinit var binding: ActivityTermsOfServiceBinding

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = ActivityTermsOfServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adding only when there is no saved state avoids a duplicate fragment, because on
        // recreation the fragment manager restores the one already added to
        // termsOfServiceFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                    R.id.termsOfServiceFragment,
                    TermsOfServiceFragment.newInstance(termsOfServiceConfiguration)
            ).commit()
        }
    }
}
