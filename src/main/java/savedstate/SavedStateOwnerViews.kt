/*
 * Stores a SavedStateRegistryOwner in a view tag, and finds it by walking from a view up through
 * parent views, returning the nearest one or null.
 */
package savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

fun View.findViewTreeSavedStateOwner(): SavedStateRegistryOwner? {
    return generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }
        .firstOrNull()
}

fun View.setViewTreeSavedStateOwner(owner: SavedStateRegistryOwner) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
