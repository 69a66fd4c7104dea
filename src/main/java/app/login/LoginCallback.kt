/*
 * Receives the outcome of a login: a result, an auth error or a cancellation.
 */
package app.login

import wellevia.AuthResult

interface LoginCallback {
    fun onResult(result: AuthResult)
    fun onFailure(error: AuthResult.AuthError)
    fun onCancel()
}
