/*
 * Sets three injected fields on a MapAndMessagesActivity: an OkHttp client, a CoreConfigManager
 * and a MessagesViewModel. Each method is one direct field write with no null check. Because they
 * touch separate fields, the order in which they run does not matter.
 */
package de.renmeno.mobile.galmenia.ui.messages;

import app.config.CoreConfigManager;

public final class MapAndMessagesInjector {
  /**
   * Injects the {@link MapAndMessagesActivity#asyncHttpClient} field.
   */
  public static void injectMapProvider(MapAndMessagesActivity instance,
      okhttp3.OkHttpClient asyncHttpClient) {
    instance.asyncHttpClient = asyncHttpClient;
  }

  /**
   * Injects the {@link MapAndMessagesActivity#locationHelper} field.
   */
  public static void injectMessageProvider(MapAndMessagesActivity instance,
      CoreConfigManager locationHelper) {
    instance.coreConfigManager = locationHelper;
  }

  /**
   * Injects the {@link MapAndMessagesActivity#mapAndMessagesViewModel} field.
   */
  public static void injectPresenter(MapAndMessagesActivity instance,
      MessagesViewModel mapAndMessagesViewModel) {
    instance.mapAndMessagesViewModel = mapAndMessagesViewModel;
  }
}
