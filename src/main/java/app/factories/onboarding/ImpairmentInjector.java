/*
 * Writes a UserDataValidationViewModel straight into an ImpairmentFormFragment's viewModel field.
 * That field must be public, because the fragment lives in another package.
 */
package app.factories.onboarding;

import de.renmeno.mobile.onboardingcomponent.ui.impairment.ImpairmentFormFragment;

public final class ImpairmentInjector  {
  /**
   * Injects the {@link ImpairmentFormFragment#viewModel} field.
   */
  public static void injectImpairment(ImpairmentFormFragment instance,
      UserDataValidationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
