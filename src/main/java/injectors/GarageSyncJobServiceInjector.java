package injectors;

import de.renmeno.mobile.cardatacomponent.business.usecases.GarageSyncJobService;

import injection.TypeInjector;

/**
 * TypeInjector contract for GarageSyncJobService, with its nested Factory type.
 */
public interface GarageSyncJobServiceInjector extends TypeInjector<GarageSyncJobService> {
    interface Factory extends TypeInjector.Factory<GarageSyncJobService> {}
}
