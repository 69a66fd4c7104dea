/*
 * Treats an icon resource of -1 as meaning the page has no icon.
 */
package onboarding

val Page.hasIcon: Boolean
    get() = this.iconSrc != -1
