package de.renmeno.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

/**
 * Field setters for BaseBindingDaggerFragment. The child injector dispatches over Fragment, and
 * both setters overwrite their field without checking its current value.
 */
public final class ChildFragmentViewModelSupport<T extends q3.a_2>
     {

  /**
   * Injects the {@link BaseBindingDaggerFragment#childFragmentInjector} field.
   */
  public static <T extends q3.a_2> void injectChildFragmentInjector(
      BaseBindingDaggerFragment<T> instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * Injects the {@link BaseBindingDaggerFragment#vmFactory} field.
   */
  public static <T extends q3.a_2> void injectViewModelFactory(
      BaseBindingDaggerFragment<T> instance, ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
