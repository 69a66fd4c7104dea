/*
 * Static helpers that write ready objects into two fields of a LegalSimplifiedFragment: a
 * StaticContentLauncher into legalDocumentDetailsScreen and a PolicyConfigViewModel into
 * viewModel.
 */
package app.injection2;

import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.LegalSimplifiedFragment;
import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.PolicyConfigViewModel;

import onboarding.StaticContentLauncher;

public final class TermsOfServiceFragmentInjector {

    public static void injectViewModel(final LegalSimplifiedFragment instance, StaticContentLauncher viewModel) {
        // Replaces any earlier value; the field is written from another package, so it has to be
        // public on the fragment.
        instance.legalDocumentDetailsScreen = viewModel;
    }

    public static void injectNavigator(final LegalSimplifiedFragment instance, PolicyConfigViewModel navigator) {
        instance.viewModel = navigator;
    }
}
