package de.renmeno.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import xa.g_2

abstract class BaseInjectActivity constructor(private val layoutRes: Int = -1) : dagger.android.support.b_2() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var childFragmentInjector: g_2<Fragment>

    /**
     * Never assigned, so androidInjector always delegates to the superclass.
     */
    private var injector: xa.b_2<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With -1, no content view is set here.
        if (layoutRes != -1) setContentView(layoutRes)
    }

    override fun androidInjector(): xa.b_2<Any> {
        return injector ?: super.androidInjector()
    }
}
