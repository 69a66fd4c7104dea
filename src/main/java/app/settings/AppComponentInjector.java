/*
 * Static member-injection helpers for SettingsFragment. Each method writes one dependency directly
 * into a fragment field, so those fields must be reachable from this class and must be set before
 * the fragment uses them. Method names differ from the fields they set (injectPrimaryDependency
 * sets appStyleSwitcher, for example), so match callers by the assignment and parameter type, not
 * by the name.
 */
package app.settings;

import android.app.Application;

import consent.ConsentLayerHandler;

import app.darkmode.DarkModeController;
import app.darkmode.DarkModeMapper;

import app.di.factories.PushSettingsViewModel;

import locale.LanguageManager;

import app.provider.LoginStarter;

public final class AppComponentInjector {
  public static void injectApplication(SettingsFragment instance, Application application) {
    instance.application = application;
  }

  public static void injectPrimaryDependency(SettingsFragment instance,
      DarkModeController appStyleSwitcher) {
    instance.appStyleSwitcher = appStyleSwitcher;
  }

  public static void injectConfigRepository(SettingsFragment instance,
      ConsentLayerHandler consentManager) {
    instance.consentManager = consentManager;
  }

  public static void injectDataSource(SettingsFragment instance, DarkModeMapper darkModeMapper) {
    instance.darkModeMapper = darkModeMapper;
  }

  public static void injectNetworkModule(SettingsFragment instance,
      LanguageManager languageRepository) {
    instance.languageRepository = languageRepository;
  }

  public static void injectSessionStore(SettingsFragment instance,
      LoginStarter loginScreenLauncher) {
    instance.loginScreenLauncher = loginScreenLauncher;
  }

  public static void injectEventBus(SettingsFragment instance,
      PushSettingsViewModel mainSettingsViewModel) {
    instance.mainSettingsViewModel = mainSettingsViewModel;
  }
}
