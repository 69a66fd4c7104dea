/*
 * A stateless singleton Throwable, so every throw shares one instance.
 */
package app.auth

internal object NotLoggedInException : Throwable()
