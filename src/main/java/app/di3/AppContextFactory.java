/*
 * Supplies AppDependencies by calling getPreferences() on the CoreApiAccessor every time get()
 * runs. Only the accessor is kept, so the instance's lifetime follows whatever getPreferences()
 * returns.
 */
package app.di3;

import de.renmeno.mobile.core.AppDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<AppDependencies> {
    private final CoreApiAccessor appComponent;

    public AppContextFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public AppDependencies get() {
        return provideAppContext(this.appComponent);
    }

    public static AppContextFactory create(CoreApiAccessor coreapi) {
        return new AppContextFactory(coreapi);
    }

    /**
     * Fails fast with a NullPointerException if getPreferences() yields null, rather than
     * injecting null.
     */
    public static AppDependencies provideAppContext(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getPreferences());
    }
}
