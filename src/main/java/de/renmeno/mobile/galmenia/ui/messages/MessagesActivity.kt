/*
 * Hosts a MessagesFragment for the channel passed in the launching intent and titles the toolbar
 * from that channel. It implements NavigationListener: onNext forwards the optional
 * BreakdownLocation2 argument to EmergencyNumbersHelper, while onBack and the toolbar up arrow
 * both finish the activity.
 */
package de.renmeno.mobile.galmenia.ui.messages

import android.os.Bundle
import android.view.MenuItem
import app.binding.ActivityMessagesBinding
import app.emergency.EmergencyNumbersHelper
import app.ext.activityArgument
import app.ext.optionalActivityArgument
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.galmenia.R
import app.breakdown2.BreakdownLocation2
import app.channel2.Channel
import app.channel2.localizedTitleRes
import javax.inject.Inject
import galmenia.flow.NavigationListener

class MessagesActivity : BaseInjectActivity(), NavigationListener {
    private lateinit var binding: ActivityMessagesBinding
    private val serviceIdentifier by activityArgument<Channel>(SERVICE_IDENTIFIER)
    /**
     * Nullable; when no value is supplied, onNext skips the helper call entirely.
     */
    private val serviceCountryType by optionalActivityArgument<BreakdownLocation2>(SERVICE_TYPE)

    @Inject
    lateinit var emergencyNumbersHelper: EmergencyNumbersHelper

    companion object {
        private const val SERVICE_IDENTIFIER = "serviceIdentifier"
        private const val SERVICE_TYPE = "serviceType"
    }

    override fun onNext() {
        // The bound method reference receives the argument only when it is non-null.
        serviceCountryType?.let(emergencyNumbersHelper::onServiceCountryType)
    }

    override fun onBack() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setTitle(serviceIdentifier.localizedTitleRes)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Added only on first creation, because the fragment manager restores it after recreation.
        // Unlike the map screen, the fragment is created here with a second argument of true.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.container, MessagesFragment.newInstance(serviceIdentifier, true))
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up finishes the activity directly instead of going through back handling.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
