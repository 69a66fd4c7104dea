package ui.text

import android.graphics.Typeface
import runtime.State

/**
 * One link of a chain of resolve results. The chain is stale when any link's State has changed.
 */
internal class TypefaceResolveNode(
    private val resolveResult: State<Any>,
    private val next: TypefaceResolveNode?
) {
    /**
     * Value of [resolveResult] at the time this node was created.
     */
    private val value = resolveResult.value

    fun getTypeface(): Typeface {
        // Throws ClassCastException when the captured value is not a Typeface.
        return value as Typeface
    }

    /**
     * Whether [resolveResult] now holds another object than [value], or any later node of the chain does.
     */
    fun isStale(): Boolean {
        // Identity comparison, so an equal but newly created result still counts as a change.
        if (resolveResult.value !== value) {
            return true
        }
        return next != null && next.isStale()
    }
}
