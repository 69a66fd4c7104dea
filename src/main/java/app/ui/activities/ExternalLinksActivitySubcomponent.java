/*
 * Dagger-Android injector for ExternalLinksStaticContentActivity, created through its nested
 * Builder factory type.
 */
package app.ui.activities;

import dagger.android.AndroidInjector;

import de.renmeno.coreui.ExternalLinksStaticContentActivity;

public interface ExternalLinksActivitySubcomponent extends AndroidInjector<ExternalLinksStaticContentActivity> {
    interface Builder extends AndroidInjector.Factory<ExternalLinksStaticContentActivity> {
    }
}
