package app.processing

/**
 * Abstracts [TypeElement].
 */
interface XTypeElement : XElement, XHasAnnotations, XHasModifiers {
    /**
     * Fields declared in this type element.
     */
    val fieldElements: List<XFieldElement>

    /**
     * The fully qualified name of this class.
     */
    val qualifiedName: String

    /**
     * Whether this type element is abstract.
     */
    val isAbstract: Boolean

    val isFinal: Boolean

    val enclosingElement: TypedElement

    /**
     * Inner types <b>declared</b> in this type element.
     */
    val nestedTypes: List<XTypeElement>

    /**
     * [TypeParameter][XTypeParameter]'s declared in this [XTypeElement].
     */
    val typeParameters: List<XTypeParameter>

    val isNested: Boolean
}
