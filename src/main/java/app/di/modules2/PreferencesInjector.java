package app.di.modules2;

import dagger.android.AndroidInjector;
import onboarding2.OnboardingImpairedInfoDialog;

/**
 * Injector for OnboardingImpairedInfoDialog; its Builder creates one per dialog instance.
 */
public interface PreferencesInjector extends AndroidInjector<OnboardingImpairedInfoDialog> {
    
    public interface Builder extends AndroidInjector.Factory<OnboardingImpairedInfoDialog> {
    }
}
