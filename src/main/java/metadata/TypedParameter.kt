/*
 * Pairs a value parameter with its type model and reads the name through e() on each access.
 */
package metadata

import model.w0_2

class TypedParameter(
    private val kmValueParameter: w0_2,
    val type: TypeModel,
) {
    val name: String get() = kmValueParameter.e()
}
