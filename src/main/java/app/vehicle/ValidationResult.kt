/*
 * Holds a single validity flag, compared by value as a data class.
 */
package app.vehicle

data class ValidationResult(
        val isValid: Boolean
)
