/*
 * Builds an InitialMessageMapper from a Context, a TimeFormatter, a DayLabelFormatter and a
 * VehicleColorsCache. The four providers are kept in fields, and get reads them in that order.
 * Their results go to newInstance, which calls the constructor in the same order. AppConfigFactory
 * and DeviceInfoFactory in this package build the TimeFormatter and DayLabelFormatter types that
 * two of these providers supply.
 */
package app.di.factories;

import android.content.Context;

import app.garage.VehicleColorsCache;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory that provides the InitialMessageMapper component.
 */
public final class NavigationControllerFactory implements Factory<InitialMessageMapper> {

    private final Provider<Context> contextProvider;

    /**
     * The provider field names do not follow their types: appConfigProvider supplies
     * TimeFormatter, deviceInfoProvider supplies DayLabelFormatter and trackerProvider supplies
     * VehicleColorsCache, so match by type when editing.
     */
    private final Provider<TimeFormatter> appConfigProvider;

    private final Provider<DayLabelFormatter> deviceInfoProvider;

    private final Provider<VehicleColorsCache> trackerProvider;

    public NavigationControllerFactory(Provider<Context> contextProvider,
                                       Provider<TimeFormatter> appConfigProvider,
                                       Provider<DayLabelFormatter> deviceInfoProvider,
                                       Provider<VehicleColorsCache> trackerProvider) {
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.trackerProvider = trackerProvider;
    }

    public static NavigationControllerFactory create(Provider<Context> contextProvider,
                                                     Provider<TimeFormatter> appConfigProvider,
                                                     Provider<DayLabelFormatter> deviceInfoProvider,
                                                     Provider<VehicleColorsCache> trackerProvider) {
        return new NavigationControllerFactory(contextProvider, appConfigProvider, deviceInfoProvider, trackerProvider);
    }

    public static InitialMessageMapper newInstance(Context context,
                                                   TimeFormatter timeFormatter, DayLabelFormatter dayLabelFormatter, VehicleColorsCache vehicleColorsCache) {
        return new InitialMessageMapper(context, timeFormatter, dayLabelFormatter, vehicleColorsCache);
    }

    @Override
    public InitialMessageMapper get() {
        // Each call queries all four providers again and builds a new mapper.
        return newInstance(contextProvider.get(), appConfigProvider.get(), deviceInfoProvider.get(),
                trackerProvider.get());
    }
}
