package app.di.modules2;

import dagger.android.AndroidInjector;
import onboarding2.ImpairedInfoDialog;

/**
 * Injector for ImpairedInfoDialog; its Builder creates one per dialog instance.
 */
public interface PreferencesInjector extends AndroidInjector<ImpairedInfoDialog> {
    
    public interface Builder extends AndroidInjector.Factory<ImpairedInfoDialog> {
    }
}
