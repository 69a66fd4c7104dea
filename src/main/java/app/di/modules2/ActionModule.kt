/*
 * Supplies LoginTracker.LoginTrackingListener wherever the dependency graph asks for a
 * LoginListener.
 */
package app.di.modules2

import app.di.wiring.LoginListener
import dagger.Module
import dagger.Provides
import ui.roadside.LoginTracker

@Module
class ActionModule {
    @Provides
    fun provideActionSource(): LoginListener = LoginTracker.LoginTrackingListener
}
