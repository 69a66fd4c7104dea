package app.di.modules2;

import app.zentatra.ZentaTraFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for ZentaTraFragment; its Builder creates one per fragment instance.
 */
public interface ConfigInjector extends AndroidInjector<ZentaTraFragment> {
    
    public interface Builder extends AndroidInjector.Factory<ZentaTraFragment> {
    }
}
