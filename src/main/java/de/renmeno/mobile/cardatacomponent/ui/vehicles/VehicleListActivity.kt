/*
 * Lists the user's vehicles. The container switches between the list fragment and an empty-state
 * box according to the view model's hasNoVehicles, and vehicles are reloaded on every resume. The
 * list fragment reports when the vehicle limit is reached, which shows a single tagged limit
 * dialog. Dialog buttons either dismiss that dialog or, from the empty box, open the editor for a
 * new vehicle.
 */
package de.renmeno.mobile.cardatacomponent.ui.vehicles

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.ActivityVehiclesListBinding
import app.ext.Logger
import app.ext.lazyUnsafe
import app.garage.VehicleListViewModel
import app.update.dialog.DialogListener
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.galmenia.R.id as IdRes
import de.renmeno.mobile.galmenia.R.string as StringRes
import vehicle.edit.EmptyVehiclesInfoBox
import vehicle.edit.MaxVehiclesInfoBox

class VehicleListActivity : BaseInjectActivity(), VehicleListFragment.VehicleLimitListener, DialogListener {
    private lateinit var binding: ActivityVehiclesListBinding

    /**
     * Created on first access, which happens in onCreate when the observer is registered.
     */
    val viewModel: VehicleListViewModel by lazyUnsafe {
        ViewModelProvider(this, vmFactory)[VehicleListViewModel::class.java]
    }

    /**
     * Refers to the limit dialog currently shown. onResume restores it by tag after recreation, so
     * onPositiveClick can still dismiss it.
     */
    private var maxVehicleDialog : MaxVehiclesInfoBox? = null
    companion object {}

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = ActivityVehiclesListBinding.inflate(
            layoutInflater
        ).also { binding ->
            setContentView(binding.root)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(StringRes.cardata_vehicles_list_toolbar_title)
            setDisplayHomeAsUpEnabled(true)
        }
        viewModel.hasNoVehicles.observe(this) { hasNoVehicles ->
            Logger.e(viewModel, "Update vehicles $hasNoVehicles")
            val newFragment: Fragment =
                if (hasNoVehicles == false) VehicleListFragment() else EmptyVehiclesInfoBox()
            val currentFragment: Fragment? =
                supportFragmentManager.findFragmentById(IdRes.vehicle_list_container)

            // Swap the container content only when the fragment type changes
            if(currentFragment == null || currentFragment.javaClass != newFragment.javaClass){
                supportFragmentManager.beginTransaction().apply {
                    currentFragment?.let(::remove)

                    replace(IdRes.vehicle_list_container, newFragment)

                    commit()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> false
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list reflects changes made while another screen was on
        // top, such as the editor.
        viewModel.loadVehicles()
        supportFragmentManager.findFragmentByTag("MaxVehicleDialog")?.let {
            maxVehicleDialog = it as MaxVehiclesInfoBox
        }
    }

    override fun onVehicleLimitReached() {
        // The tag check keeps a second limit dialog from being shown if the callback fires again
        // or one survived recreation.
        if (supportFragmentManager.findFragmentByTag("MaxVehicleDialog") == null){
            maxVehicleDialog = MaxVehiclesInfoBox()
            maxVehicleDialog!!.show(supportFragmentManager,"MaxVehicleDialog")
        }
    }

    override fun onPositiveClick(dialog: DialogFragment) {
        if(dialog is MaxVehiclesInfoBox){
            maxVehicleDialog?.dismissAllowingStateLoss()
        }
        else if(dialog is EmptyVehiclesInfoBox){
            // The empty box's positive button opens the editor with no vehicle, which puts it in
            // add mode.
            VehicleEditActivity.start(this)
        }


    }

    override fun onNegativeClick(dialog: DialogFragment) {
        //do nothing
    }

}
