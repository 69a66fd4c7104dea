/*
 * Dagger-Android injector for StaticContentWebViewActivity, created through its nested Builder
 * factory type.
 */
package app.ui.activities;

import dagger.android.AndroidInjector;

import de.renmeno.coreui.content.ui.StaticContentWebViewActivity;

public interface StaticContentWebViewActivitySubcomponent extends AndroidInjector<StaticContentWebViewActivity> {
    interface Builder extends AndroidInjector.Factory<StaticContentWebViewActivity> {
    }
}
