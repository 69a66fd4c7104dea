/*
 * Hosts the personal-details screen: a toolbar with an up button and one user-data fragment in a
 * container. On creation it reuses the fragment already held in that container, as after a
 * configuration change, or creates a new one, and adds it only if it is not yet attached. Each
 * pause tells the fragment to save the user data.
 */
package de.renmeno.mobile.galmenia.ui.userdata

import android.os.Bundle
import android.view.MenuItem
import app.binding.ActivityUserDataBinding
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.galmenia.R
import fragments.containsFragment

open class UserDataActivity : BaseInjectActivity() {

    private lateinit var binding: ActivityUserDataBinding
    lateinit var userDataFragment: UserDataFragment

    private fun addUserDataFragment() {
        // A reused fragment is already attached, so this guard keeps the same instance from being
        // added twice.
        if (!userDataFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_user_data, userDataFragment)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.galmenia_personal_details_toolbar_title)

        userDataFragment = if (supportFragmentManager.containsFragment(R.id.fragment_user_data)) {
            // The cast assumes the container only ever holds a UserDataFragment.
            supportFragmentManager.findFragmentById(R.id.fragment_user_data) as UserDataFragment
        } else UserDataFragment.createSettings()

        addUserDataFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        userDataFragment.saveUserData()
        super.onPause()
    }
}
