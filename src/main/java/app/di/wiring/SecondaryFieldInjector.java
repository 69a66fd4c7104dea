package app.di.wiring;

import app.provider.LoginFlow;

import u9.f_2;

/**
 * Assigns fields directly, so the target fields must stay visible to this package and must not be
 * final.
 */
public final class SecondaryFieldInjector {
    public static void injectLoginScreenLauncher(LoginChooserFragment instance, LoginFlow loginScreenLauncher) {
        instance.loginScreenLauncher = loginScreenLauncher;
    }

    public static void injectTracker(LoginChooserFragment instance, f_2<LoginTracker> tracker) {
        instance.tracker = tracker;
    }
}
