/*
 * A function type from an onboarding version number to its config, so implementations are called
 * as provider(version).
 */
package app.onboarding

import app.onboarding2.OnboardingConfig

interface OnboardingConfigProvider : (Int) -> OnboardingConfig
