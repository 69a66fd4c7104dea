/*
 * Dagger Android member injector for RequestSummaryFragment; its nested Builder is the factory
 * that creates one for each fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary.RequestSummaryFragment;

public interface RequestSummaryFragmentInjector extends AndroidInjector<RequestSummaryFragment> {
    
    public interface Builder extends AndroidInjector.Factory<RequestSummaryFragment> {
    }
}
