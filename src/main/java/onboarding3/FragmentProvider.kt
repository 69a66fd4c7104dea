package onboarding3

import androidx.fragment.app.Fragment

/**
 * Handles the fragment creation for the [FragmentNavigator].
 */
interface FragmentProvider : (Long) -> Fragment {

    /**
     * Creates a [Fragment] for a given [index].
     */
    fun createFragment(index: Long): Fragment
}
