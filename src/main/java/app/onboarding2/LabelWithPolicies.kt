/*
 * Pairs one confirmation with attached policies and a default resource id.
 */
package app.onboarding2

data class LabelWithPolicies(
    val confirmation: Confirmation,
    val policies: List<PolicyWithAttachment>,
    val defaultResId: Int,
)
