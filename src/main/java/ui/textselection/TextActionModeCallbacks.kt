/*
 * Keeps an optional destroy callback, a bounding rectangle that defaults to Bounds.empty, and four
 * optional action callbacks as private fields. The destroy callback is fixed once set, while the
 * rectangle and action callbacks can be reassigned.
 */
package ui.textselection

import geometry.Bounds

/** Holds the callbacks for an ActionMode's copy, paste, cut and select-all actions. */
class TextActionModeCallbacks(
    onActionModeDestroy: (() -> Unit)? = null,
    rect: Bounds = Bounds.empty,
    onCopyRequested: (() -> Unit)? = null,
    onPasteRequested: (() -> Unit)? = null,
    onCutRequested: (() -> Unit)? = null,
    onSelectAllRequested: (() -> Unit)? = null,
) {
    private val actionModeDestroyCallback = onActionModeDestroy
    private var rect = rect
    private var copyRequestedCallback = onCopyRequested
    private var pasteRequestedCallback = onPasteRequested
    private var cutRequestedCallback = onCutRequested
    private var selectAllRequestedCallback = onSelectAllRequested
}
