package app.zentatra;

/**
 * Assigns the field directly, so it must not be private in ZentaTraFragment.
 */
public final class SettingsInjector {
  public static void injectDelegate(ZentaTraFragment instance,
      ZentaTraViewModel zentaTraViewModel) {
    instance.zentaTraViewModel = zentaTraViewModel;
  }
}
