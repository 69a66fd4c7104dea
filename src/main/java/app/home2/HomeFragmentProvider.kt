/*
 * Contract for a host that builds the three home tabs' fragments.
 */
package app.home2

import androidx.fragment.app.Fragment

interface HomeFragmentProvider {
    fun getProfileFragment(): Fragment
    fun getEmergencyAidFragment(): Fragment
    fun getSettingsFragment(): Fragment
}
