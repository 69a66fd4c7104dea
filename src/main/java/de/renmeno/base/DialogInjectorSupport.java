/*
 * Writes the DispatchingAndroidInjector for child fragments into a BaseFragment's
 * childFragmentInjector field. No other field is set, and the value is stored exactly as given,
 * including null.
 */
package de.renmeno.base;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class DialogInjectorSupport {
  /**
   * Injects the {@link BaseFragment#childFragmentInjector} field.
   */
  public static void injectFragmentInjector(BaseFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }
}
