/*
 * Declares a Dagger-Android injector for DatePickerActivity; its nested Factory creates one
 * injector per activity instance it receives.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.datepicker.DatePickerActivity;

import dagger.android.AndroidInjector;

public abstract interface DatePickerSubcomponent extends AndroidInjector<DatePickerActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<DatePickerActivity> {}
}
