/*
 * Fills fields of a GalmeniaApp one at a time. Each static method writes its argument straight
 * into one field with no checks, so a null argument clears that field. The parameter type, not the
 * method name, shows which field is set: setNetworkManager, for instance, stores a
 * PushReceiverManager in galmeniaRepository.
 */
package app.zenlerex;

import galmenia.requests.UserDataProvider;
import de.renmeno.mobile.core.AppDependencies;
import de.renmeno.mobile.galmenia.GalmeniaApp;
import feedback.AppUpdateTracker;
import app.worker.DeleteAllMessagesScheduler;
import locale.LanguageManager;
import app.push.PushReceiverManager;
import app.darkmode.DarkModeController;
import app.user.UserDataRepository;
import app.di.factories.ConsentManagerConfig;

public final class ZenleRex {
  public static void setDataStore(GalmeniaApp instance, DarkModeController appThemeSwitcher) {
    instance.appThemeSwitcher = appThemeSwitcher;
  }

  public static void setSettings(GalmeniaApp instance, ConsentManagerConfig consents) {
    instance.consents = consents;
  }

  public static void setCoreServices(GalmeniaApp instance, AppDependencies coreApi) {
    instance.coreApi = coreApi;
  }

  /**
   * Stores a LanguageManager in languageSelectionRepository. The field keeps only the value from
   * the last call.
   */
  public static void setSessionManager(GalmeniaApp instance, LanguageManager languageManager) {
    instance.languageSelectionRepository = languageManager;
  }

  public static void setTracker(GalmeniaApp instance, UserDataProvider userDataProvider) {
    instance.observeUserDataUseCase = userDataProvider;
  }

  public static void setPushHandler(GalmeniaApp instance,
      AppUpdateTracker appUpdateTracker) {
    instance.galmeniaUserfeedbackManager = appUpdateTracker;
  }

  public static void setNetworkManager(GalmeniaApp instance, PushReceiverManager pushReceiverManager) {
    instance.galmeniaRepository = pushReceiverManager;
  }

  /**
   * Stores the scheduler in scheduleCleanupOfOldRequestUseCase, replacing any earlier value.
   */
  public static void setLocationProvider(GalmeniaApp instance,
      DeleteAllMessagesScheduler deleteAllMessagesScheduler) {
    instance.scheduleCleanupOfOldRequestUseCase = deleteAllMessagesScheduler;
  }

  public static void setStorage(GalmeniaApp instance, UserDataRepository userDataRepository) {
    instance.userDataRepository = userDataRepository;
  }
}
