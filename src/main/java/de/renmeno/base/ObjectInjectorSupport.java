/*
 * Sets the injected fields of a BaseBindingInjectFragment. Unlike ChildFragmentViewModelSupport,
 * the child injector here is typed DispatchingAndroidInjector of Object, so it is not limited to
 * fragments. Each method is a single direct field write with no checks.
 */
package de.renmeno.base;

import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class ObjectInjectorSupport<T extends ViewBinding>
     {

  /**
   * Injects the {@link BaseBindingInjectFragment#childFragmentInjector} field.
   */
  public static <T extends ViewBinding> void injectObjectInjector(
      BaseBindingInjectFragment<T> instance, DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * Injects the {@link BaseBindingInjectFragment#vmFactory} field.
   */
  public static <T extends ViewBinding> void injectViewModelFactory(
      BaseBindingInjectFragment<T> instance, ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
