/*
 * Supplies the emergency-aid, profile and settings home fragments for HomeFragmentProvider, each
 * created with scrolling turned off.
 */
package app.home

import androidx.fragment.app.Fragment
import app.home2.EmergencyAidHomeFragment
import app.home2.HomeFragmentProvider
import app.home2.ProfileHomeFragment
import app.home2.SettingsHomeFragment

/**
 * Every getter builds a new fragment on each call; nothing is cached or reused between calls.
 */
class HomescreenTabFactory: HomeFragmentProvider {

    override fun getEmergencyAidFragment(): Fragment {
        return EmergencyAidHomeFragment.newInstance(enableScrolling = false)
    }

    override fun getProfileFragment(): Fragment {
        return ProfileHomeFragment.newInstance(enableScrolling = false)
    }

    override fun getSettingsFragment(): Fragment {
        return SettingsHomeFragment.newInstance(enableScrolling = false)
    }
}
