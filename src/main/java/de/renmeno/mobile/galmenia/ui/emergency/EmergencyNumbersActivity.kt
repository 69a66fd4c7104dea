/*
 * Hosts the emergency numbers screen: it inflates its layout, adds one EmergencyNumbersFragment to
 * the container, and turns on a toolbar up button that acts like back.
 */
package de.renmeno.mobile.galmenia.ui.emergency

import android.os.Bundle
import app.binding.EmergencyNumbersActivityBinding
import app.emergency.EmergencyNumbersFragment
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.galmenia.R

class EmergencyNumbersActivity : BaseInjectActivity() {

    lateinit var binding: EmergencyNumbersActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EmergencyNumbersActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation, the fragment manager restores the existing fragment itself, so the
        // null check keeps a second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.emergency_numbers_container) == null) {
            val fragment = EmergencyNumbersFragment()
            supportFragmentManager.beginTransaction().apply {
                add(R.id.emergency_numbers_container, fragment)
            }.commit()
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { supportActionBar ->
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setHomeButtonEnabled(true)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is handled as a back press, returning to whatever screen came before.
        onBackPressed()
        return true
    }
}
