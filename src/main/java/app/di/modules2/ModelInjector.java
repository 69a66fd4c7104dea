/*
 * Dagger Android member injector for RatingFeedbackFragment; its nested Builder creates one for
 * each fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import rating.RatingFeedbackFragment;

public interface ModelInjector extends AndroidInjector<RatingFeedbackFragment> {
    
    public interface Builder extends AndroidInjector.Factory<RatingFeedbackFragment> {
    }
}
