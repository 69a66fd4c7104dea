/*
 * Dagger factory for the authenticator; it has no dependencies, so get delegates to newInstance,
 * which builds a new AuthRepository on each call.
 */
package auth;

import dagger.internal.Factory;

/**
 * The authenticator.
 */
public final class AuthRepositoryFactory implements Factory<AuthRepository> {
    public AuthRepositoryFactory() {
    }

    @Override
    public AuthRepository get() {
        return newInstance();
    }

    public static AuthRepositoryFactory create() {
        return new AuthRepositoryFactory();
    }

    public static AuthRepository newInstance() {
        return new AuthRepository();
    }
}
