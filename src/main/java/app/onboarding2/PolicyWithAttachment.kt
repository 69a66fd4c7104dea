/*
 * Pairs a linked policy with an attachment string, which may be null.
 */
package app.onboarding2

data class PolicyWithAttachment(val policy: LinkedPolicy, val foundAttachment: String?)
