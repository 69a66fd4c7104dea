/*
 * Hosts the vehicle editor, both for adding a vehicle and for editing one passed in the launching
 * intent. onCreate sets the toolbar title and has the navigator open the editor, which reports
 * back through onVehicleSaved or onCancelled. Back, up and cancel all go through confirmExit,
 * which may ask first through the discard dialog. The delete item is shown only for an existing
 * vehicle and opens the delete dialog. Both dialogs answer through onPositiveClick and
 * onNegativeClick, which match them against the stored instances.
 */
package de.renmeno.mobile.cardatacomponent.ui.vehicles

import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import app.binding2.ActivityVehicleEditBinding
import app.ext.Logger
import app.ext.addExtras
import app.ext.optionalActivityArgument
import app.factories.VehicleUpdateUseCase
import app.update.dialog.DialogListener
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.business.usecases.GarageSyncJobService
import io.reactivex.disposables.Disposables
import de.renmeno.mobile.galmenia.R.id as IdRes
import de.renmeno.mobile.galmenia.R.menu as MenuRes
import de.renmeno.mobile.galmenia.R.string as StringRes
import vehicle.edit.CancelEditInfoBox
import vehicle.edit.DeleteVehicleInfoBox
import vehicle.edit.VehicleEditHost
import vehicle.edit.VehicleEditNavigator
import vehicle.edit.VehicleTracker

class VehicleEditActivity : BaseInjectActivity(), VehicleEditHost, DialogListener {
    internal lateinit var vehicleFragmentProvider: VehicleEditNavigator

    lateinit var deleteVehicleUseCase: VehicleUpdateUseCase

    /**
     * Starts out disposed, so deleteVehicle and onDestroy can dispose it without a null check. It
     * holds the running delete subscription.
     */
    private var disposable = Disposables.disposed()

    private val vehicleData: VehicleData? by optionalActivityArgument("ARG_VEHICLE_DATA")
    /**
     * Computed once on first read and used to decide whether the delete menu item is visible.
     */
    private val hasVehicleData: Boolean by lazy { vehicleData != null }

    private lateinit var binding: ActivityVehicleEditBinding

    private lateinit var jobScheduler: JobScheduler

    /**
     * Kept as single instances so the dialog callbacks can match the answering dialog against
     * these fields.
     */
    private val deleteConfirmDialog = DeleteVehicleInfoBox()
    private val discardChangesDialog = CancelEditInfoBox()
    companion object Launcher{

        fun start(context: Context, vehicleData: VehicleData? = null) {
            val intent = Intent(context, VehicleEditActivity::class.java)
            // When no vehicle is passed, the extra carries null and the screen opens in add mode.
            intent.addExtras("ARG_VEHICLE_DATA" to vehicleData)
            context.startActivity(intent)
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = ActivityVehicleEditBinding.inflate(
            layoutInflater
        ).also { binding ->
            setContentView(binding.root)
            jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            setSupportActionBar(binding.toolbar)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // Brand and series are joined with a space, so brand "A" and series "B" give the title
            // "A B". With no vehicle the result is an empty string, which selects the add title
            // below.
            val vehicleTitle = vehicleData
                ?.garageVehicle
                ?.let { listOf(it.brand, it.series) }
                ?.joinToString(" ")
                ?: ""
            // A new vehicle has no name yet, so the generic title is shown
            if (vehicleTitle.isBlank()) {
                setTitle(StringRes.cardata_vehicle_details_toolbar_title_add)
            } else {
                title = vehicleTitle
            }
        }

        // The possibly null vehicle is handed to the navigator, which opens the matching editor.
        vehicleFragmentProvider.openEditor(vehicleData)
    }

    override fun onBackPressed() = confirmExit()

    private fun confirmExit() {
        // If the current editor reports isValid as true, the discard dialog asks before leaving.
        // With no editor, or an editor that is not valid, the screen closes at once.
        when {
            (vehicleFragmentProvider.getCurrentEditor()?.isValid == true) -> discardChangesDialog.show(
                supportFragmentManager,
                null
            )
            else -> exitScreen()
        }
    }

    private fun deleteVehicle() {
        // Disposes any earlier delete subscription so that only the latest request stays
        // subscribed.
        disposable.dispose()
        // The non-null assertion relies on delete being offered only when a vehicle was passed. On
        // success the screen finishes; a failure is only logged and the screen stays open.
        disposable =
            deleteVehicleUseCase.execute(vehicleData!!)
                .subscribe({ finish() }, { Logger.d(this, "Failed to delete vehicle", it) })
    }

    private fun exitScreen() {
        finish()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.vehicle_edit_options, menu)
        // Hidden in add mode, because deleting needs an existing vehicle.
        menu.findItem(IdRes.delete)?.isVisible = hasVehicleData
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up behaves like back, so it also goes through confirmExit. The let turns the Unit
            // result into true to mark the item as handled.
            android.R.id.home -> onBackPressed().let { true }
            IdRes.delete -> showDeleteDialog()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showDeleteDialog(): Boolean {
        deleteConfirmDialog.show(supportFragmentManager, null)
        return true
    }

    private fun setPickedVehicleResult(vehicle: VehicleData) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("EXTRA_PICKED_VEHICLE", vehicle)
        })
    }

    override fun onVehicleSaved(vehicle: VehicleData) {

        // Schedules the garage sync job and records the edit before the result is set and the
        // screen finishes.
        jobScheduler.schedule(GarageSyncJobService.createJobInfo(this))
        VehicleTracker.trackVehicleEdit(vehicle)
        // The result has to be set before finish so that the caller receives the saved vehicle
        // under EXTRA_PICKED_VEHICLE.
        setPickedVehicleResult(vehicle)
        finish()
    }

    override fun onCancelled() = confirmExit()

    override fun onPositiveClick(dialog: DialogFragment) {
        // On either dialog the positive button only dismisses it, and any other dialog is ignored.
        when (dialog) {
            deleteConfirmDialog -> deleteConfirmDialog.dismissAllowingStateLoss()
            discardChangesDialog -> discardChangesDialog.dismissAllowingStateLoss()
        }
    }

    override fun onNegativeClick(dialog: DialogFragment) {
        when (dialog) {
            // On either dialog the negative button carries out the action: on the delete dialog it
            // starts deletion, and on the discard dialog it leaves without saving.
            deleteConfirmDialog -> deleteVehicle()
            discardChangesDialog -> exitScreen()
        }
    }
}
