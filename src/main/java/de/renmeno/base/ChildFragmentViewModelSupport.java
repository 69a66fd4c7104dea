/*
 * Writes two injected dependencies into a BaseBindingDaggerFragment: the
 * DispatchingAndroidInjector used for child fragments and the ViewModelProvider.Factory. The type
 * parameter only carries the fragment's binding type. Each static method writes one field with no
 * checks, so the two can run in either order.
 */
package de.renmeno.base;

import androidx.viewbinding.ViewBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class ChildFragmentViewModelSupport<T extends ViewBinding>
     {

  /**
   * Injects the {@link BaseBindingDaggerFragment#childFragmentInjector} field.
   */
  public static <T extends ViewBinding> void injectChildFragmentInjector(
      BaseBindingDaggerFragment<T> instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * Injects the {@link BaseBindingDaggerFragment#vmFactory} field.
   */
  public static <T extends ViewBinding> void injectViewModelFactory(
      BaseBindingDaggerFragment<T> instance, ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
