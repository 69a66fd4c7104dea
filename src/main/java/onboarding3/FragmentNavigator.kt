/*
 * Shows one onboarding fragment at a time in the host container, with each fragment tagged by its
 * index.
 */
package onboarding3

import resources.R

class FragmentNavigator(
    private val fragmentManager: androidx.fragment.app.FragmentManager,
    private val fragmentProvider: FragmentProvider,
    private val fragmentTagProvider : (Long) -> String = DefaultFragmentTagProvider
) {
    private val containerId = R.id.onboardingHostFragmentContainer

    fun clearFragments() {
        // Folds every fragment the manager holds into one removal transaction. commitNow runs it
        // synchronously, so a following showFragment sees an empty manager.
        fragmentManager.fragments.fold(fragmentManager.beginTransaction()) { transaction, fragment ->
            transaction.remove(fragment)
        }.commitNow()
    }

    fun showFragment(index: Long) {
        // If a fragment with this index's tag already exists, for example after recreation,
        // nothing is replaced or rebuilt.
        if (fragmentManager.findFragmentByTag(fragmentTagProvider.invoke(index)) == null) {
            fragmentManager.beginTransaction()
                .replace(
                    containerId,
                    fragmentProvider.createFragment(index),
                    fragmentTagProvider.invoke(index)
                ).commit()
        }
    }

    internal object DefaultFragmentTagProvider : (Long) -> String {
        /**
         * Index 3 gives "onboardingFragment@3".
         */
        override fun invoke(index: Long): String = "onboardingFragment@$index"
    }
}
