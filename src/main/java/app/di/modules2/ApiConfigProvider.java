package app.di.modules2;

import app.data.parcel.AppDataParcel;

import dagger.internal.Factory;

/**
 * Stateless; get() forwards to the static AppInfoModule lookup on each call.
 */
public final class ApiConfigProvider implements Factory<AppDataParcel> {
  @Override
  public AppDataParcel get() {
    return provide();
  }

  public static AppDataParcel provide() {
    return ya.i_2.e(AppInfoModule.getAppData());
  }
}
