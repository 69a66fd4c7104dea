/*
 * Creates a new HomeFragment on each call, returned as Fragment.
 */
package app.home

import androidx.fragment.app.Fragment

class HomeFragmentFactory {
    fun createHomeFragment(): Fragment {
        return HomeFragment()
    }
}
