/*
 * Static helpers that write three dependencies directly into SettingsActivity fields, one field
 * per method. Names differ from fields: injectPreferences sets the use case, and injectRouter sets
 * preferencesManager.
 */
package app.settings;

import de.renmeno.mobile.galmenia.ui.settings.SettingsActivity;

import app.di.factories.PreferencesStore;

import legal.Command;

import locale.LanguageManager;

public final class SettingsActivityInjector {
  public static void injectPreferences(SettingsActivity instance,
      Command clearAcceptedLegalDocumentsUseCase) {
    instance.clearAcceptedLegalDocumentsUseCase = clearAcceptedLegalDocumentsUseCase;
  }

  public static void injectSettingsStore(SettingsActivity instance,
      LanguageManager languageSelectionRepository) {
    instance.languageSelectionRepository = languageSelectionRepository;
  }

  public static void injectRouter(SettingsActivity instance, PreferencesStore preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
