/*
 * Fragment base holding a view binding that subclasses set and that is cleared when the view is
 * destroyed.
 */
package de.renmeno.base

import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment

abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    protected var _binding: T? = null

    val binding: T
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
