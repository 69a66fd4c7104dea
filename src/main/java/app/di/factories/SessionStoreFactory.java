/*
 * Builds a ConsentManagerConfig around a ConsentLayerHandler; get fetches the handler from the
 * held provider and passes it to newInstance.
 */
package app.di.factories;

import consent.ConsentLayerHandler;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory that provides the ConsentManagerConfig component.
 */
public final class SessionStoreFactory implements Factory<ConsentManagerConfig> {

    private final Provider<ConsentLayerHandler> provider;

    public SessionStoreFactory(Provider<ConsentLayerHandler> provider) {
        this.provider = provider;
    }

    public static SessionStoreFactory create(Provider<ConsentLayerHandler> provider) {
        return new SessionStoreFactory(provider);
    }

    public static ConsentManagerConfig newInstance(ConsentLayerHandler consentLayerHandler) {
        return new ConsentManagerConfig(consentLayerHandler);
    }

    @Override
    public ConsentManagerConfig get() {
        // A new config is created on every call; whether the handler is shared depends on the
        // provider passed to create.
        return newInstance(provider.get());
    }
}
