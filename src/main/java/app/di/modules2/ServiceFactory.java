/*
 * get and the static provideService produce the same result. The static form needs only an
 * ActionModule, so no factory object is required to obtain a listener.
 */
package app.di.modules2;

import app.di.wiring.LoginListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory with no dependencies. The LoginListener comes from ActionModule.provideActionSource
 * alone.
 */
public final class ServiceFactory implements Factory<LoginListener> {
    
    public static LoginListener provideService(ActionModule module) {
        // Rejects a null listener with NullPointerException.
        return Preconditions.checkNotNull(module.provideActionSource());
        }
    
    @Override
    public LoginListener get() {
        return provideService(module);
        }
    
    private final ActionModule module;
    
    public ServiceFactory(ActionModule module) {
        this.module = module;
        }
    
}
