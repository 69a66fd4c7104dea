/*
 * Builds the membership fragment: a logged-in one configured by a view option, or the default
 * page.
 */
package membership

import androidx.fragment.app.Fragment

class FragmentFactory {

    fun createClubCardFragment(clubCardViewOptions: MembershipViewOption): Fragment {
        return MembershipLoggedInFragment.create(clubCardViewOptions)
    }

    fun createDefaultFragment(): Fragment {
        return MembershipPageFragment()
    }
}
