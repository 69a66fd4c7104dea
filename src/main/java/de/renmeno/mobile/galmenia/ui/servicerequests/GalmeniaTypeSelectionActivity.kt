/*
 * Offers one button per damage category and, when one is tapped, starts a flow with that category.
 * The flow starts through a FlowControl passed in as an activity argument. The toolbar serves as
 * the action bar, and its home item closes the screen. Before starting, any dialog fragment still
 * shown under a known tag is dismissed.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import app.binding.ActivityStartBreakdownBinding
import app.channel2.DamageCategory
import dagger.android.support.DaggerAppCompatActivity
import ext.optionalActivityArgument
import flow.FlowControl

class GalmeniaTypeSelectionActivity : DaggerAppCompatActivity() {

    lateinit var binding: ActivityStartBreakdownBinding
    /**
     * This is nullable because the argument may be absent; in that case the category buttons
     * dismiss the dialog but start nothing.
     */
    private val flowControl: FlowControl? by optionalActivityArgument("EXTRA_FLOW_CONTROL")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStartBreakdownBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.s(true)

        // Accident and other map to their own categories, while tyres, not starting and key use
        // the OTHER variant of their respective category.
        binding.accidentButton.setOnClickListener { startFlow(DamageCategory.ACCIDENT) }
        binding.otherButton.setOnClickListener { startFlow(DamageCategory.OTHER) }
        binding.tyresButton.setOnClickListener { startFlow(DamageCategory.TIRE_OTHER) }
        binding.notStartingButton.setOnClickListener { startFlow(DamageCategory.DOES_NOT_START_OTHER) }
        binding.keyButton.setOnClickListener { startFlow(DamageCategory.KEY_OTHER) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item just finishes this activity rather than navigating elsewhere.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun startFlow(damageCategory: DamageCategory) {
        // Looks the dialog up by tag, so a dialog from before a configuration change is also
        // closed; if none exists, nothing happens.
        val fragment = supportFragmentManager.findFragmentByTag("DIALOG_FRAGMENT_TAG") as DialogFragment?
        fragment?.dismiss()
        // Passes the category as its toString() text plus a boolean that is true only for
        // ACCIDENT, for example ("EXTRA_FLOW_TYPE" to the text of OTHER,
        // "EXTRA_FLOW_TYPE_ACCIDENT" to false).
        flowControl?.start(
            this,
            "EXTRA_FLOW_TYPE" to damageCategory.toString(),
            "EXTRA_FLOW_TYPE_ACCIDENT" to (damageCategory == DamageCategory.ACCIDENT)
        )
    }
}
