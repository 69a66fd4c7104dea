package app.processing

import codegen.XTypeName

/**
 * An interface for code elements that have a type.
 */
interface TypedElement {
    /**
     * The [XTypeElement] represented by this class or containing this member.
     */
    val xTypeElement: XTypeElement

    /**
     * The [XTypeName] representing this class or the type of this member.
     */
    val typeName: XTypeName
}
