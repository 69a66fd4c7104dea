/*
 * Dagger Android member injector for RoadsideAssistanceFragment; its nested Builder creates one
 * per fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import ui.roadside.RoadsideAssistanceFragment;

public interface DetailInjector extends AndroidInjector<RoadsideAssistanceFragment> {
    
    public interface Builder extends AndroidInjector.Factory<RoadsideAssistanceFragment> {}
}
