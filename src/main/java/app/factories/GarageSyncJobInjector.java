/*
 * Assigns the given VehicleSyncManager to GarageSyncJobService's syncUseCase field, injecting an
 * already created service.
 */
package app.factories;

import de.renmeno.mobile.cardatacomponent.business.usecases.GarageSyncJobService;

public final class GarageSyncJobInjector {

    public static void injectRepository(GarageSyncJobService jobService, VehicleSyncManager repository) {
        jobService.syncUseCase = repository;
    }
}
