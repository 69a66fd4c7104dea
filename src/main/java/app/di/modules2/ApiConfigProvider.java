/*
 * Supplies the AppDataParcel from AppInfoModule.createAppData on each get(). It fails with a
 * NullPointerException if that call returns null.
 */
package app.di.modules2;

import app.data.parcel.AppDataParcel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfigProvider implements Factory<AppDataParcel> {
  @Override
  public AppDataParcel get() {
    return provide();
  }

  public static AppDataParcel provide() {
    return Preconditions.checkNotNull(AppInfoModule.createAppData());
  }
}
