/*
 * Inflates the vehicles menu and treats a selection of any of its items as a request to add a
 * vehicle, reporting every selection as handled.
 */
package app.vehiclefragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import de.renmeno.mobile.galmenia.R

internal class VehicleMenuProvider(
        private val onAddVehicle: () -> Unit
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.vehicles_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        onAddVehicle()
        return true
    }

}
