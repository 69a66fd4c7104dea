/*
 * Builds an AccidentChecklistManager around a CouchbaseDocumentStore; create wraps a provider of
 * the store, and get pulls from it to call newInstance.
 */
package app.di.factories;

import de.renmeno.mobile.galmenia.business.AccidentChecklistManager;

import javax.inject.Provider;
import app.couchbase.CouchbaseDocumentStore;
import dagger.internal.Factory;

/**
 * Factory that provides the AccidentChecklistManager component.
 */
public final class AccidentChecklistManagerFactory implements Factory<AccidentChecklistManager> {

    private final Provider<CouchbaseDocumentStore> provider;

    public AccidentChecklistManagerFactory(Provider<CouchbaseDocumentStore> provider) {
        this.provider = provider;
    }

    public static AccidentChecklistManagerFactory create(Provider<CouchbaseDocumentStore> provider) {
        return new AccidentChecklistManagerFactory(provider);
    }

    /**
     * Takes the store directly, so callers that already hold one can build a manager without any
     * provider.
     */
    public static AccidentChecklistManager newInstance(CouchbaseDocumentStore documentStore) {
        return new AccidentChecklistManager(documentStore);
    }

    /**
     * Returns a new manager on every call.
     */
    @Override
    public AccidentChecklistManager get() {
        return newInstance(provider.get());
    }
}
