/*
 * Static member-injection helpers that assign dependencies straight into ConfigMsalActivity
 * fields, so those fields must be reachable from this class; each method sets exactly one field.
 */
package app.msal.repository;

import de.renmeno.mobile.logincomponent.ui.conf.ConfigMsalActivity;

import app.login.AssetB2CAuthConfigLoader;

public final class ConfigMsalActivityInjector {
  public static void injectPresenter(ConfigMsalActivity instance,
      AssetB2CAuthConfigLoader b2CAuthConfigListReader) {
    instance.b2CAuthConfigListReader = b2CAuthConfigListReader;
  }

  public static void injectRouter(ConfigMsalActivity instance,
      SessionPrefs msalConfigRepository) {
    instance.msalConfigRepository = msalConfigRepository;
  }
}
