/*
 * Dagger-injected fragment base that holds a view binding and receives a ViewModel factory and an
 * injector for child fragments.
 */
package de.renmeno.base

import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import dagger.android.DispatchingAndroidInjector

abstract class BaseBindingDaggerFragment<T : ViewBinding> : DaggerFragment() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    protected var _binding: T? = null

    /**
     * Valid only after a subclass assigns _binding and before onDestroyView clears it; reading it
     * outside that span throws.
     */
    val binding: T
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
