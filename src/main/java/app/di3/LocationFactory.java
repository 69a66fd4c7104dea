/*
 * Supplies CouchbaseDocumentStore from the CoreApiAccessor's getUserProfile(), calling it anew on
 * every get() and keeping no copy.
 */
package app.di3;

import app.couchbase.CouchbaseDocumentStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationFactory implements Factory<CouchbaseDocumentStore> {
    private final CoreApiAccessor appComponent;

    public LocationFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public CouchbaseDocumentStore get() {
        return provideLocation(this.appComponent);
    }

    public static LocationFactory create(CoreApiAccessor coreapi) {
        return new LocationFactory(coreapi);
    }

    /**
     * A null store from getUserProfile() is turned into a NullPointerException at this point.
     */
    public static CouchbaseDocumentStore provideLocation(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getUserProfile());
    }
}
