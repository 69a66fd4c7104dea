/*
 * Enumerates four navigation targets, with no behaviour of their own.
 */
package app.personaldetails

enum class NavigationTarget { SETTINGS, REQUEST, ACCIDENT, ONBOARDING }
