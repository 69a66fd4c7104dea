/*
 * Dagger factory that builds a new MsalConfigFileSync from a LoginConfigCache and a
 * B2CAuthConfigParser on every get() call.
 */
package app.auth.login;

import app.auth.LoginConfigCache;
import app.login.B2CAuthConfigParser;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MsalConfigFileSyncFactory implements Factory<MsalConfigFileSync> {

    private final Provider<LoginConfigCache> provider;
    private final Provider<B2CAuthConfigParser> secondProvider;

    public MsalConfigFileSyncFactory(Provider<LoginConfigCache> provider,
            Provider<B2CAuthConfigParser> secondProvider) {
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    @Override
    public MsalConfigFileSync get() {
        // The cache provider is read before the parser provider, matching newInstance's
        // parameters. Nothing is cached here.
        return newInstance(provider.get(), secondProvider.get());
    }

    public static MsalConfigFileSyncFactory create(Provider<LoginConfigCache> provider,
            Provider<B2CAuthConfigParser> secondProvider) {
        return new MsalConfigFileSyncFactory(provider, secondProvider);
    }

    /**
     * Static path for building the sync object directly from resolved dependencies.
     */
    public static MsalConfigFileSync newInstance(LoginConfigCache loginConfigCache,
            B2CAuthConfigParser b2CAuthConfigParser) {
        return new MsalConfigFileSync(loginConfigCache, b2CAuthConfigParser);
    }
}
