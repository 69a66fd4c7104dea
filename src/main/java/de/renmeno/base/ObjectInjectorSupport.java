package de.renmeno.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

/**
 * Field setters for BaseBindingInjectFragment. Here the child injector is
 * DispatchingAndroidInjector<Object>, not Fragment as in the sibling helpers.
 */
public final class ObjectInjectorSupport<T extends q3.a_2>
     {

  /**
   * Injects the {@link BaseBindingInjectFragment#childFragmentInjector} field.
   */
  public static <T extends q3.a_2> void injectObjectInjector(
      BaseBindingInjectFragment<T> instance, DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * Injects the {@link BaseBindingInjectFragment#vmFactory} field.
   */
  public static <T extends q3.a_2> void injectViewModelFactory(
      BaseBindingInjectFragment<T> instance, ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
