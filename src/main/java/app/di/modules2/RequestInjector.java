/*
 * Dagger Android member injector for CompletedRequestsFragment; its nested Builder is the factory
 * that creates one per fragment instance.
 */
package app.di.modules2;

import completedrequests.CompletedRequestsFragment;
import dagger.android.AndroidInjector;

public interface RequestInjector extends AndroidInjector<CompletedRequestsFragment> {
    
    public interface Builder extends AndroidInjector.Factory<CompletedRequestsFragment> {
    }
}
