/*
 * Sets the two injected fields of a BaseInjectActivity: the DispatchingAndroidInjector for child
 * fragments and the ViewModelProvider.Factory. Each method writes one field directly with no
 * checks, so both fields stay null until these methods are called.
 */
package de.renmeno.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentInjectorSupport {
  /**
   * Injects the {@link BaseInjectActivity#childFragmentInjector} field.
   */
  public static void injectChildFragmentInjector(BaseInjectActivity instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * Injects the {@link BaseInjectActivity#vmFactory} field.
   */
  public static void injectViewModelFactory(BaseInjectActivity instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
