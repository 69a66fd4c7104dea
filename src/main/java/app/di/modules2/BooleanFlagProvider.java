/*
 * Supplies a Boolean read from AppInfoModule.isLoggingEnabled on every get(), so the value is not
 * cached. A single shared factory instance is created lazily.
 */
package app.di.modules2;

import dagger.internal.Factory;

public final class BooleanFlagProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static BooleanFlagProvider provideInstance() {
    return InstanceHolder.instance();
  }

  public static boolean isEnabled() {
    return AppInfoModule.isLoggingEnabled();
  }

  /**
   * The holder class is initialised only when instance() is first called, and the JVM runs class
   * initialisation once, even across threads.
   */
  private static final class InstanceHolder {
    private static final BooleanFlagProvider INSTANCE = new BooleanFlagProvider();

    static BooleanFlagProvider instance() {
      return INSTANCE;
    }
  }
}
