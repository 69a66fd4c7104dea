/*
 * Dagger factory that produces an AppVersion by passing a Context from its provider to
 * AppLabelModule.provideAppLabel. The static create makes that same call and returns the value,
 * not a factory.
 */
package app.di.modules2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import feedback.AppVersion;
import javax.inject.Provider;

public final class ProviderNetworkModule implements Factory<AppVersion> {
    
    public static AppVersion create(AppLabelModule module, Context context) {
        return Preconditions.checkNotNull(module.provideAppLabel(context));
        }
    
    @Override
    public AppVersion get() {
        // Resolves the context on each call, so every get runs the module method again.
        return create(appLabelModule, contextProvider.get());
        }
    
    private final AppLabelModule appLabelModule;
    
    private final Provider<Context> contextProvider;
    
    public ProviderNetworkModule(AppLabelModule appLabelModule, Provider<Context> contextProvider) {
        this.appLabelModule = appLabelModule;
        this.contextProvider = contextProvider;
        }
    
}
