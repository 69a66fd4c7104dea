/*
 * Shows a LegalSimplifiedFragment for the configuration passed in the intent extra, and falls back
 * to the builder's default configuration when the extra is absent.
 */
package de.renmeno.mobile.onboardingcomponent.ui.termsofservice

import android.annotation.SuppressLint
import android.os.Bundle
import app.ui.binding3.ActivityLegalSimplifiedBinding
import dagger.android.support.DaggerAppCompatActivity
import app.ext.activityArgument
import app.onboarding2.LegalSimplifiedConfiguration
import app.onboarding2.SimplifiedLegalBuilder
import resources.R

class LegalSimplifiedActivity : DaggerAppCompatActivity(R.layout.activity_legal_simplified) {

    companion object {}

    private val legalSimplifiedConfiguration by activityArgument<LegalSimplifiedConfiguration>(
            "LegalSimplifiedActivity::toDisplay",
            defaultValue = SimplifiedLegalBuilder.defaultConfiguration
    )
    private lateinit var binding: ActivityLegalSimplifiedBinding

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = ActivityLegalSimplifiedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would put a second copy into the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                    R.id.legalSimplifiedFragment,
                    LegalSimplifiedFragment.newInstance(legalSimplifiedConfiguration)
            ).commit()
        }
    }
}
