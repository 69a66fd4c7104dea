/*
 * Dagger-Android injector for StaticContentActivity, created through its nested Builder factory
 * type.
 */
package app.ui.activities;

import dagger.android.AndroidInjector;

import de.renmeno.coreui.StaticContentActivity;

public interface StaticContentActivitySubcomponent extends AndroidInjector<StaticContentActivity> {
    interface Builder extends AndroidInjector.Factory<StaticContentActivity> {
    }
}
