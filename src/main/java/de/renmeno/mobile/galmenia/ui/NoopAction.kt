/*
 * Shared do-nothing callback, the default onSuccess for requestUserData.
 */
package de.renmeno.mobile.galmenia.ui

internal object NoopAction : () -> Unit {
    override fun invoke() {}
}
