/*
 * Dagger factory exposing a MessageRepository. Its get takes a CachedMessageRepository from the
 * provider and passes it to PreferencesModule.provideLocationManager, returning that method's
 * result.
 */
package app.di.modules2;

import app.messages.CachedMessageRepository;
import app.messages.MessageRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreFactory implements Factory<MessageRepository> {
    
    /**
     * Builds the factory only; the provider is not called until get runs.
     */
    public static StoreFactory create(PreferencesModule module, Provider<CachedMessageRepository> storeProvider) {
        return new StoreFactory(module, storeProvider);
        }
    
    public static MessageRepository provideRepository(PreferencesModule module, CachedMessageRepository cachedMessageRepository) {
        // checkNotNull turns a null from the module into a NullPointerException, so an injected
        // repository is never null.
        return Preconditions.checkNotNull(module.provideLocationManager(cachedMessageRepository));
        }
    
    @Override
    public MessageRepository get() {
        // Reads the provider on each call and keeps nothing afterward.
        return provideRepository(module, repositoryProvider.get());
        }
    
    private final PreferencesModule module;
    
    private final Provider<CachedMessageRepository> repositoryProvider;
    
    public StoreFactory(PreferencesModule module, Provider<CachedMessageRepository> storeProvider) {
        this.module = module;
        this.repositoryProvider = storeProvider;
        }
    
}
