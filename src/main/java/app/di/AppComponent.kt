package app.di

import base.InjectorFactory
import de.renmeno.mobile.galmenia.GalmeniaApp

/**
 * The app graph. It is kept by hand in [DaggerAppComponent], in the style of the core graph
 * (app.injection3.CoreComponent).
 */
interface AppComponent : InjectorFactory<GalmeniaApp> {

    interface Builder {
        fun application(application: GalmeniaApp): Builder

        fun build(): AppComponent
    }
}
