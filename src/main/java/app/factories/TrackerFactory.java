/*
 * Wraps the StatusHolder from its provider in a new StatusSaver on each get(). RepositoryFactory
 * takes a StatusSaver as one of its inputs.
 */
package app.factories;

import app.garage.StatusHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackerFactory implements Factory<StatusSaver> {
    private final Provider<StatusHolder> trackerProvider;

    public TrackerFactory(Provider<StatusHolder> provider) {
        this.trackerProvider = provider;
    }

    @Override
    public StatusSaver get() {
        return newInstance(this.trackerProvider.get());
    }

    public static TrackerFactory create(Provider<StatusHolder> provider) {
        return new TrackerFactory(provider);
    }

    /**
     * A null StatusHolder is forwarded without any check.
     */
    public static StatusSaver newInstance(StatusHolder statustracker) {
        return new StatusSaver(statustracker);
    }
}
