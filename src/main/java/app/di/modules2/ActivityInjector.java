/*
 * Dagger Android member injector for OnboardingFragment; its nested Builder creates one per
 * fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import ui.roadside.OnboardingFragment;

public interface ActivityInjector extends AndroidInjector<OnboardingFragment> {
    
    public interface Builder extends AndroidInjector.Factory<OnboardingFragment> {}
}
