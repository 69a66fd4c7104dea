/*
 * Adds a check for whether a version is the NoVersion sentinel.
 */
package app.channel2

val AppVersion.isNone: Boolean
    get() = this == AppVersion.NoVersion
