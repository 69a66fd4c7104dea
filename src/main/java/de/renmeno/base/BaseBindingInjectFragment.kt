package de.renmeno.base

import android.content.Context
import androidx.fragment.app.e_2
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import xa.g_2
import xa.i_2

abstract class BaseBindingInjectFragment<T : q3.a_2> : e_2(), i_2 {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var childFragmentInjector: g_2<Any>

    protected var _binding: T? = null

    /**
     * Valid only after _binding is set and before onDestroyView. Reading it outside that window
     * throws NullPointerException.
     */
    val binding: T
        get() = _binding!!

    override fun androidInjector(): xa.b_2<Any> {
        return childFragmentInjector
    }

    override fun onAttach(context: Context) {
        dagger.android.support.a_2.b(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after its view is destroyed.
        _binding = null
    }
}
