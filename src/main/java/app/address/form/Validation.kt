/*
 * Runs a stateful Rule on the input and returns its resulting validity.
 */
package app.address.form

import validation.Rule

internal fun Rule.checkInput(input: CharSequence): Boolean {
    validate(input)
    return isValid
}
