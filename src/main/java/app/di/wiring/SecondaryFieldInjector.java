/*
 * Static helpers that assign a LoginFlow and an Optional<LoginListener> directly to fields of a
 * given LoginChooserFragment, overwriting any earlier value.
 */
package app.di.wiring;

import app.provider.LoginFlow;

import com.google.common.base.Optional;

public final class SecondaryFieldInjector {
    public static void injectLoginScreenLauncher(LoginChooserFragment instance, LoginFlow loginScreenLauncher) {
        instance.loginScreenLauncher = loginScreenLauncher;
    }

    public static void injectTracker(LoginChooserFragment instance, Optional<LoginListener> tracker) {
        instance.tracker = tracker;
    }
}
