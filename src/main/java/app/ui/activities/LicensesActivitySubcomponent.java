/*
 * Dagger-Android injector for LicensesActivity, created through its nested Builder factory type.
 */
package app.ui.activities;

import dagger.android.AndroidInjector;

import de.renmeno.coreui.licenses.ui.LicensesActivity;

public interface LicensesActivitySubcomponent extends AndroidInjector<LicensesActivity> {
    interface Builder extends AndroidInjector.Factory<LicensesActivity> {
    }
}
