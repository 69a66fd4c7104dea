package base

import dagger.android.AndroidInjector

/**
 * The app's dependency graph as the Application sees it: it injects the Application itself and
 * hands out the injectors of the app's activities, fragments and services.
 */
interface InjectorFactory<T> : AndroidInjector<T> {

    fun androidInjector(): AndroidInjector<Any>
}
