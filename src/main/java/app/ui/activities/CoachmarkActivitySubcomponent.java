/*
 * Dagger-Android injector for CoachmarkActivity, created through its nested Builder factory type.
 */
package app.ui.activities;

import dagger.android.AndroidInjector;

import de.renmeno.coreui.coachmarks.CoachmarkActivity;

public interface CoachmarkActivitySubcomponent extends AndroidInjector<CoachmarkActivity> {
    interface Builder extends AndroidInjector.Factory<CoachmarkActivity> {
    }
}
