/*
 * Wraps a ValidationResult handler in one of three variants: Success, Failure or Always; the
 * private constructor keeps the set closed to these.
 */
package app.vehicle

sealed class ValidationCallback private constructor(
        val callback: (ValidationResult) -> Unit
) {
    class Success(callback: (ValidationResult) -> Unit) : ValidationCallback(callback)

    class Failure(callback: (ValidationResult) -> Unit) : ValidationCallback(callback)

    class Always(callback: (ValidationResult) -> Unit) : ValidationCallback(callback)
}
