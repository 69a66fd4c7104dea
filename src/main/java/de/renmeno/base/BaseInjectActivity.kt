/*
 * Dagger-injected activity base that sets an optional layout and receives a ViewModel factory and
 * a child fragment injector.
 */
package de.renmeno.base

import dagger.android.AndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import dagger.android.DispatchingAndroidInjector

abstract class BaseInjectActivity constructor(private val layoutRes: Int = -1) : DaggerAppCompatActivity() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    private var injector: AndroidInjector<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With -1, no layout is set here.
        if (layoutRes != -1) setContentView(layoutRes)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        // Falls back to the injector supplied by DaggerAppCompatActivity whenever injector is
        // null.
        return injector ?: super.androidInjector()
    }
}
