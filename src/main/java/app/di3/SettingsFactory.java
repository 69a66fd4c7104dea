/*
 * Supplies app.apim.ServiceFactory by returning getPrimaryService() from the CoreApiAccessor on
 * each get(). The factory holds nothing but the accessor.
 */
package app.di3;

import app.apim.ServiceFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<ServiceFactory> {
    private final CoreApiAccessor appComponent;

    public SettingsFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public ServiceFactory get() {
        return provideSettings(this.appComponent);
    }

    public static SettingsFactory create(CoreApiAccessor coreapi) {
        return new SettingsFactory(coreapi);
    }

    /**
     * A null service is rejected with a NullPointerException.
     */
    public static ServiceFactory provideSettings(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getPrimaryService());
    }
}
