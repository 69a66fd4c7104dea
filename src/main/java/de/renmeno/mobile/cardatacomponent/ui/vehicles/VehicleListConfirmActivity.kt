package de.renmeno.mobile.cardatacomponent.ui.vehicles

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.android.ui.BaseActivity
import base.android.util.extensions.applySchedulers
import base.android.util.extensions.intentExtra
import com.google.android.material.appbar.MaterialToolbar
import de.renmeno.coreui.extras.FlowControl
import de.renmeno.mobile.cardatacomponent.R
import de.renmeno.mobile.cardatacomponent.business.LicensePlateAndBrandFormatter
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.business.VehiclesManager
import de.renmeno.utils.adapter.TypedViewHolderAdapter
import io.reactivex.disposables.Disposables

open class VehicleListConfirmActivity : BaseActivity(R.layout.activity_vehicles_confirm_list) {
    /**
     * Null when the caller passes no flow control; it decides what dismissConfirm does after
     * skipping.
     */
    protected val flowControl: FlowControl? by intentExtra("EXTRA_FLOW_CONTROL")

    lateinit var vehiclesManager: VehiclesManager
    lateinit var licensePlateAndBrandFormatter: LicensePlateAndBrandFormatter

    /**
     * Starts out disposed, so the first dispose() in onStart has nothing to cancel.
     */
    private var loadSubscription = Disposables.disposed()

    private val vehicleAdapter = TypedViewHolderAdapter.Builder<VehicleListItem>().run {
        addFactory(VehicleItemFactory(VehicleListItem.VehicleItem::class.java, this@VehicleListConfirmActivity))
        addFactory(AddVehicleItemFactory(VehicleListItem.AddVehicleItem::class.java, this@VehicleListConfirmActivity))
        build()
    }

    private fun onSkipClicked(activity: VehicleListConfirmActivity, view: View) {
        activity.dismissConfirm()
    }

    private fun onVehiclesLoaded(activity: VehicleListConfirmActivity, list: List<VehicleData>) {
        // The add row is appended only below 10 vehicles: 9 vehicles give 10 rows, and 10 or more
        // vehicles give no add row.
        val hasMax = list.size >= 10
        val mapped = list.map { e ->
            val licensePlate = activity.licensePlateAndBrandFormatter.format(e.garageVehicle)
            // The title is the manufacturer and model joined by a space; without a manufacturer it
            // falls back to the model alone.
            VehicleListItem.VehicleItem(
                licensePlate = licensePlate,
                manufacturer = e.garageVehicle?.manufacturer,
                model = e.garageVehicle?.model,
                title = e.garageVehicle?.manufacturer?.let { "$it ${e.garageVehicle?.model}" } ?: e.garageVehicle?.model,
                dto = e
            )
        }
        val mappedWithAdd = arrayListOf<VehicleListItem>().apply {
            addAll(mapped)
            if (!hasMax) {
                add(VehicleListItem.AddVehicleItem())
            }
        }
        activity.getVehicleAdapter().setItems(mappedWithAdd.toList())
    }

    /**
     * Open so subclasses can change how the pick is delivered; the picked vehicle goes back under
     * "EXTRA_PICKED_VEHICLE" with RESULT_OK.
     */
    open fun returnPickedVehicle(vehicleData: VehicleData) {
        val returnIntent = Intent()
        returnIntent.putExtra("EXTRA_PICKED_VEHICLE", vehicleData)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    fun getVehicleAdapter() = vehicleAdapter

    /**
     * The new vehicle shows up because onStart reloads the list when this screen becomes visible
     * again.
     */
    fun onAddVehicle() {
        val intent = Intent(this, VehicleEditActivity::class.java)
        startActivityForResult(intent, 234)
    }

    /**
     * With a flow control, moving on is left to it and this activity is not finished here.
     */
    fun dismissConfirm() {
        if (flowControl != null) {
            flowControl?.proceed(this)
        } else {
            finish()
        }
    }

    fun onVehicleSelected(vehicle: VehicleData) {
        returnPickedVehicle(vehicle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = this
        findViewById<AppCompatButton>(R.id.skip).setOnClickListener { view -> onSkipClicked(activity, view) }
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))

        supportActionBar?.apply {
            setTitle(R.string.cardata_select_vehicle_toolbar_title)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes without setting a result, so the caller gets RESULT_CANCELED.
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        // Cancels any earlier load so two subscriptions never both fill the adapter.
        loadSubscription.dispose()
        findViewById<RecyclerView>(R.id.vehicleRecycler).adapter = vehicleAdapter
        findViewById<RecyclerView>(R.id.vehicleRecycler).layoutManager = LinearLayoutManager(this)

        val activity = this
        // Reloads on every start so that edits made on other screens are reflected.
        loadSubscription = vehiclesManager.getAllStoredVehicles().applySchedulers()
            .subscribe { v -> onVehiclesLoaded(activity, v) }
    }

    override fun onStop() {
        super.onStop()
        // Stops the load so no rows are set while the screen is hidden.
        loadSubscription.dispose()
    }
}
