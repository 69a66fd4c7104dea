/*
 * Writes the two view model fields of a VehicleSelectionFragment directly. Each setter overwrites
 * its field with whatever it receives, including null.
 */
package app.vehiclefragment;

import de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicle.VehicleSelectionFragment;

import galmenia.flow.ServiceRequestViewModel;

public final class VehicleSelectionSetters {
  public static void setVehicleList(VehicleSelectionFragment instance,
      ServiceRequestViewModel serviceRequestViewModel) {
    instance.serviceRequestViewModel = serviceRequestViewModel;
  }

  public static void setVehicleAdapter(VehicleSelectionFragment instance,
      VehicleListViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
