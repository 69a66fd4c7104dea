/*
 * Static helpers that write ready objects into two fields of a TermsOfServiceFragment: a
 * StaticContentLauncher into legalDocumentDetailsScreen and a TermsOfServiceViewModel into
 * viewModel.
 */
package app.injection2;

import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.TermsOfServiceFragment;
import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.TermsOfServiceViewModel;

import onboarding.StaticContentLauncher;

public final class TermsOfServiceMembersInjector {

    public static void injectViewModel(final TermsOfServiceFragment instance, StaticContentLauncher viewModel) {
        // Replaces any earlier value; the field is written from another package, so it has to be
        // public on the fragment.
        instance.legalDocumentDetailsScreen = viewModel;
    }

    public static void injectNavigator(final TermsOfServiceFragment instance, TermsOfServiceViewModel navigator) {
        instance.viewModel = navigator;
    }
}
