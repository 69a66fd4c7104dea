/*
 * Each call builds a new fragment: location list, country selection or location map, with nothing
 * cached.
 */
package app.address.form

import androidx.fragment.app.Fragment

class FragmentFactory {

    fun createLocationFragment(): Fragment {
        return LocationSelectionFragment()
    }

    fun createSecondFragment(): Fragment {
        return CountrySelectionFragment()
    }

    fun createThirdFragment(): Fragment {
        return LocationMapFragment()
    }
}
