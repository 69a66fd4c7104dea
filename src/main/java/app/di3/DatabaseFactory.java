/*
 * Supplies the Analytics binding by calling ServiceModule.provideErrorReporter() on every get().
 * No other dependency is involved, so the module alone decides which instance comes back.
 */
package app.di3;

import app.tracking.Analytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<Analytics> {
    private final ServiceModule module;

    public DatabaseFactory(ServiceModule servicemodule) {
        this.module = servicemodule;
    }

    @Override
    public Analytics get() {
        return provideDatabase(this.module);
    }

    public static DatabaseFactory create(ServiceModule servicemodule) {
        return new DatabaseFactory(servicemodule);
    }

    /**
     * A null from provideErrorReporter() raises a NullPointerException here.
     */
    public static Analytics provideDatabase(ServiceModule servicemodule) {
        return Preconditions.checkNotNullFromProvides(servicemodule.provideErrorReporter());
    }
}
