/*
 * Dialog fragment base that injects itself with Dagger on attach and hands the injected
 * dispatching injector to its child fragments. It also holds a view binding that lives only as
 * long as its view.
 */
package de.renmeno.base

import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjection
import androidx.viewbinding.ViewBinding
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

abstract class BaseBindingInjectFragment<T : ViewBinding> : DialogFragment(), HasAndroidInjector {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    protected var _binding: T? = null

    val binding: T
        get() = _binding!!

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that vmFactory and childFragmentInjector are set
        // before any later lifecycle code uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
