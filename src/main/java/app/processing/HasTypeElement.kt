package app.processing

import types.XType

/**
 * Common interface for elements that have an equivalent [XType] representation.
 */
interface HasTypeElement {
    val typeElement: XType
}
