/*
 * Dagger Android member injector for HomeFragment; its nested Builder creates one per fragment
 * instance.
 */
package app.di.modules2;

import app.home.HomeFragment;
import dagger.android.AndroidInjector;

public interface DataInjector extends AndroidInjector<HomeFragment> {
    
    public interface Builder extends AndroidInjector.Factory<HomeFragment> {
    }
}
