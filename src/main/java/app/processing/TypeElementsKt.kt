package app.processing

/**
 * Returns whether this element is an [XDeclaredType].
 */
val TypedElement.isDeclaredType: Boolean get() = this is XDeclaredType
