/*
 * Dagger-injected fragment base that inflates an optional layout resource as its view.
 */
package de.renmeno.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import dagger.android.DispatchingAndroidInjector

abstract class BaseFragment constructor(private val layoutRes: Int = -1) : DaggerFragment() {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With -1, no view is created unless a subclass overrides this; attachToRoot is false
        // because the fragment manager attaches the view.
        return if (layoutRes == -1) null else inflater.inflate(layoutRes, container, false)
    }
}
