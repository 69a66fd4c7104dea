/*
 * Builds a PushSettingsViewModel from a PushReceiverManager, an AuthService2, a PreferenceStore
 * and a LoggedInObservable. create and the constructor store four providers. get reads them in
 * that order and forwards the values to newInstance, which calls the view model constructor in the
 * same order.
 */
package app.di.factories;

import preferences.PreferenceStore;
import app.auth.login.LoggedInObservable;
import app.auth.AuthService2;
import app.push.PushReceiverManager;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory that provides the PushSettingsViewModel component.
 */
public final class StartupCoordinatorFactory implements Factory<PushSettingsViewModel> {

    private final Provider<PushReceiverManager> firstProvider;

    private final Provider<AuthService2> secondProvider;

    /**
     * This is preferences.PreferenceStore from the imports, a different type from the
     * PreferencesStore that PreferenceStoreFactory builds.
     */
    private final Provider<PreferenceStore> thirdProvider;

    private final Provider<LoggedInObservable> fourthProvider;

    public StartupCoordinatorFactory(Provider<PushReceiverManager> firstProvider,
                                     Provider<AuthService2> secondProvider,
                                     Provider<PreferenceStore> thirdProvider,
                                     Provider<LoggedInObservable> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static StartupCoordinatorFactory create(Provider<PushReceiverManager> firstProvider,
                                                   Provider<AuthService2> secondProvider,
                                                   Provider<PreferenceStore> thirdProvider,
                                                   Provider<LoggedInObservable> fourthProvider) {
        return new StartupCoordinatorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * Callers holding all four dependencies can build the view model here without providers; the
     * constructor fixes the parameter order.
     */
    public static PushSettingsViewModel newInstance(PushReceiverManager pushReceiverManager,
                                                    AuthService2 authService, PreferenceStore preferenceStore, LoggedInObservable loggedInObservable) {
        return new PushSettingsViewModel(pushReceiverManager, authService, preferenceStore, loggedInObservable);
    }

    @Override
    public PushSettingsViewModel get() {
        // Each call yields a new view model; the four provider lookups run left to right before
        // the constructor does.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(),
                fourthProvider.get());
    }
}
