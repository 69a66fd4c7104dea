/*
 * Supplies ServiceNamesProvider instances, which need no constructor arguments, through one shared
 * factory object.
 */
package galmenia.requests;

import dagger.internal.Factory;

public final class ServiceNamesProviderFactory implements Factory<ServiceNamesProvider> {
  @Override
  public ServiceNamesProvider get() {
    return newInstance();
  }

  public static ServiceNamesProviderFactory create() {
    // The holder class makes the JVM create the factory once, on first call. get still builds a
    // new provider each time.
    return InstanceHolder.INSTANCE;
  }

  public static ServiceNamesProvider newInstance() {
    return new ServiceNamesProvider();
  }

  private static final class InstanceHolder {
    static final ServiceNamesProviderFactory INSTANCE = new ServiceNamesProviderFactory();
  }
}
