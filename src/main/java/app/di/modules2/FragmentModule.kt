/*
 * Exposes the injecting fragment's child FragmentManager, so nested fragments are managed beneath
 * it.
 */
package app.di.modules2

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
class FragmentModule {
    @Provides
    fun provideChildFragmentManager(fragment: Fragment) = fragment.childFragmentManager
}
