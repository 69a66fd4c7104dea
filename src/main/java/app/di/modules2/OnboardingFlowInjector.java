/*
 * Dagger Android member injector for OnboardingFlowActivity; its nested Builder is the factory
 * that creates one per activity instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.OnboardingFlowActivity;

public interface OnboardingFlowInjector extends AndroidInjector<OnboardingFlowActivity> {
    
    public interface Builder extends AndroidInjector.Factory<OnboardingFlowActivity> {}
}
