package app.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

private val emptyBundle = Bundle()

/**
 * Get child fragment or add fragment with transaction if fragment doesn't exist.
 *
 * It's like 'getOrPut' for child fragments.
 *
 * @param id container identifier
 * @param transaction fragments manager transaction
 * @param factory constructs fragment instance
 */
fun <T : Fragment> Fragment.getOrAddChildFragment(
    transaction: FragmentTransaction,
    @IdRes id: Int,
    factory: () -> T
): T {
    // Looks up by container id, so a fragment restored after recreation is reused, not duplicated.
    var fragment = childFragmentManager.findFragmentById(id)
    if (fragment == null) {
        fragment = factory()
        transaction.add(id, fragment)
    }
    // Unchecked cast: another fragment type in that container fails with ClassCastException at the
    // caller.
    @Suppress("UNCHECKED_CAST")
    return fragment as T
}
