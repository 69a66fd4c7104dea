/*
 * Provides two bindings: a TrackingModule exposed as its ConsentDependency supertype, and the
 * AnalyticsFacade object returned as the Analytics implementation.
 */
package app.di3

import analytics.piwik.TrackingModule
import app.annotation.MethodMarker
import binding.BindingAnnotation as Binding
import app.tracking.Analytics
import app.tracking.AnalyticsFacade
import consent.ConsentDependency

class ServiceModule() {

    @Binding
    @MethodMarker
    fun provideApiImpl(impl: TrackingModule): ConsentDependency {
        return impl
    }

    fun provideErrorReporter(): Analytics {
        return AnalyticsFacade
    }
}
