package de.renmeno.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.d_2
import javax.inject.Inject
import xa.g_2

abstract class BaseBindingDaggerFragment<T : q3.a_2> : d_2() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var childFragmentInjector: g_2<Fragment>

    protected var _binding: T? = null

    /**
     * Throws NullPointerException when read before _binding is set or after onDestroyView clears
     * it.
     */
    val binding: T
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
