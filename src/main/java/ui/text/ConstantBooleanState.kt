/*
 * A Boolean State whose value is fixed when it is constructed.
 */
package ui.text

import runtime.State

internal class ConstantBooleanState(override val value: Boolean) : State<Boolean>
