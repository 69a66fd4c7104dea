/*
 * Builds a DayLabelFormatter from an Android Context, taken from the held provider every time get
 * runs, so each call yields a new formatter.
 */
package app.di.factories;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory that provides the DayLabelFormatter component.
 */
public final class DeviceInfoFactory implements Factory<DayLabelFormatter> {

    private final Provider<Context> provider;

    public DeviceInfoFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static DeviceInfoFactory create(Provider<Context> provider) {
        return new DeviceInfoFactory(provider);
    }

    /**
     * Direct construction for callers holding a Context; NavigationControllerFactory needs a
     * DayLabelFormatter of this type to build an InitialMessageMapper.
     */
    public static DayLabelFormatter newInstance(Context context) {
        return new DayLabelFormatter(context);
    }

    @Override
    public DayLabelFormatter get() {
        return newInstance(provider.get());
    }
}
