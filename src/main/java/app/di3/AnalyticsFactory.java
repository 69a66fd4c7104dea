/*
 * Supplies the HostAppDetails binding by asking the CoreApiAccessor for getRouteService() on each
 * get(). Only the accessor is stored, so whether callers share one instance depends on that
 * accessor.
 */
package app.di3;

import app.host.HostAppDetails;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<HostAppDetails> {
    private final CoreApiAccessor appComponent;

    public AnalyticsFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public HostAppDetails get() {
        return provideAnalytics(this.appComponent);
    }

    public static AnalyticsFactory create(CoreApiAccessor coreapi) {
        return new AnalyticsFactory(coreapi);
    }

    /**
     * A null from getRouteService() becomes an immediate NullPointerException here instead of
     * being injected.
     */
    public static HostAppDetails provideAnalytics(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getRouteService());
    }
}
