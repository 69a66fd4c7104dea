/*
 * Dagger-android injector contract for GarageSyncJobService; its Factory creates one injector per
 * instance.
 */
package injectors;

import de.renmeno.mobile.cardatacomponent.business.usecases.GarageSyncJobService;

import dagger.android.AndroidInjector;

public interface GarageSyncJobServiceInjector extends AndroidInjector<GarageSyncJobService> {
    interface Factory extends AndroidInjector.Factory<GarageSyncJobService> {}
}
