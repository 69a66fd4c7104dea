/*
 * Hosts WhatsNewFragment with the configuration taken from the launching intent. When the fragment
 * posts its result, the activity hands it back to its caller as RESULT_OK and finishes.
 */
package de.renmeno.mobile.onboardingcomponent.ui.whatsnew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dagger.android.support.DaggerAppCompatActivity
import app.ui.binding3.ActivityWhatsNewBinding
import app.ext.activityArgument
import app.onboarding2.WhatsNewConfiguration
import onboarding.R

internal class WhatsNewActivity : DaggerAppCompatActivity() {

    private val config by activityArgument<WhatsNewConfiguration>(WhatsNewFragment.CONFIG_KEY)
    private lateinit var binding: ActivityWhatsNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.uiWhatsNewFragmentContainer, WhatsNewFragment.newInstance(config)).commit()
        }

        // Registered with the activity as lifecycle owner, so results arrive only while it is at
        // least started.
        supportFragmentManager.setFragmentResultListener(WhatsNewFragment.REQUEST_KEY, this, ::finishWithResult)
    }

    private fun finishWithResult(key: String, data: Bundle) {
        when(key) {
            WhatsNewFragment.REQUEST_KEY -> {
                // The intent action is the request key, and its extras are the fragment's result
                // bundle.
                setResult(Activity.RESULT_OK, Intent(key).putExtras(data))
                finish()
            }
        }
    }

    companion object
}
