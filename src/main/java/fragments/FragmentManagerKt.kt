package fragments

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

/**
 * True when a fragment sits in the container with this id.
 */
fun FragmentManager.containsFragment(@IdRes id: Int): Boolean = findFragmentById(id) != null
