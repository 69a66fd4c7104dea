package vehicle.edit

import androidx.lifecycle.LiveData
import app.vehicle.ViewState

/**
 * Represents the editable vehicle form which provides access to its validation state, button states and saving.
 * This is implemented by {@link VehicleEditFragment2}.
 */
internal interface VehicleFormView {
    /**
     * Checks whether vehicle data which was manually entered is valid or not.
     *
     * @return - true if vehicle form is valid, false otherwise
     */
    val isValid: Boolean

    /**
     * Saves the vehicle form.
     */
    fun save()

    /**
     * Provides access to the state applied to the edit button of {@link VehicleEditFragment}.
     *
     * @return - edit button {@link ViewState}
     */
    val saveState: LiveData<ViewState>

    /**
     * Provides access to the state applied to the add button of {@link VehicleEditFragment}.
     *
     * @return - add button {@link ViewState}
     */
    val cancelState: LiveData<ViewState>
}
