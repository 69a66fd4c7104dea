/*
 * Marks objects that expose a type kind, which may be null.
 */
package model

interface Typed {
    val type: TypeKind?
}
