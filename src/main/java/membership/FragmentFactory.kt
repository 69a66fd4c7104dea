package membership

import androidx.fragment.app.Fragment
import app.auth.LoginState2

class FragmentFactory {

    /**
     * Only the club card fragment depends on the login state.
     */
    fun createClubCardFragment(clubCardViewOptions: LoginState2): Fragment {
        return MembershipLoggedInFragment.factory.create(clubCardViewOptions)
    }

    fun createDefaultFragment(): Fragment {
        return MembershipPageFragment()
    }
}
