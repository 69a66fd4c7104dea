/*
 * Chooses no checking, full checking, or a strict mode with excluded and required lists.
 */
package validation2

sealed interface CheckMode {
	object Unchecked : CheckMode
	object Checked : CheckMode
	data class Strict(val doNotCheck: List<String>, val haveToBeChecked: List<String>) : CheckMode
}
