/*
 * Dagger factory that yields a FragmentManager by handing the Fragment from its provider to
 * FragmentModule.provideChildFragmentManager. Unlike the factories beside it, its static create
 * returns the FragmentManager itself rather than a new factory.
 */
package app.di.modules2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentManagerModule implements Factory<FragmentManager> {
    
    public static FragmentManager create(FragmentModule module, Fragment fragment) {
        return Preconditions.checkNotNull(module.provideChildFragmentManager(fragment));
    }
    
    @Override
    public FragmentManager get() {
        // Fetches the fragment from the provider again on every call, and this class caches
        // nothing between calls.
        return create(module, fragmentProvider.get());
    }
    
    private final FragmentModule module;
    
    private final Provider<Fragment> fragmentProvider;
    
    public FragmentManagerModule(FragmentModule module, Provider<Fragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }
}
