package base

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The Application: it builds the app graph from [createComponent] before the subclass's own
 * start code runs, and serves the activities', fragments' and services' injectors from it.
 */
abstract class AppBase : Application(), HasAndroidInjector {

    private lateinit var component: InjectorFactory<out AppBase>

    abstract fun createComponent(): InjectorFactory<out AppBase>

    override fun onCreate() {
        super.onCreate()
        component = createComponent()
    }

    override fun androidInjector(): AndroidInjector<Any> = component.androidInjector()
}
