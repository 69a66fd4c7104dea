/*
 * Callback a page uses to ask its host to advance the onboarding flow.
 */
package onboarding

interface OnNextPageListener {
    fun onNextPage()
}
