/*
 * Shows the details of a Clubmobil service: a title, a partner address, a map marker and buttons
 * for calling and for membership. It also hosts a MessagesFragment for the same service
 * identifier. onCreate builds the map layers and creates the lateinit targetMarker, then observes
 * the injected view model's state. Each Loaded variant binds only the sections it carries. Every
 * onResume asks the view model to load again for the identifier taken from the intent extra, and
 * onPause notifies it. bindLocation moves the marker and map once the map view has been laid out,
 * and a tap on the map hands the raw coordinates to showLocationInMaps.
 */
package de.renmeno.mobile.galmenia.ui.messages

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import de.renmeno.mobile.logincomponent.ui.membership.MembershipActivity
import javax.inject.Inject
import lb.BaseBoundedActivity
import mb.intentExtra
import mb.showLocationInMaps
import mb.startPhoneCall
import nb.setVisible
import oi.DrawableResources
import oi.IdResources
import oi.LayoutResources
import oi.StringResources
import pi.ClubMobilDetailsBinding
import qg.Geolocation
import qg.PartnerAddress
import qg.ServiceIdentifier

class ClubMobilDetailsActivity :
    BaseBoundedActivity<ClubMobilDetailsBinding>(LayoutResources.activity_club_mobil_details) {

    companion object {
        /**
         * Callers must put the service identifier under this key, because serviceIdentifier reads
         * it by this name.
         */
        private const val Extra_ServiceIdentifier = "clubmobilServiceIdentifier"
        private const val DefaultZoomLevel = 14.0
        /**
         * The marker is first placed at 0.0, 0.0 and only moves when a state carrying a location
         * reaches bindLocation.
         */
        private const val DefaultTargetLongitude = 0.0
        private const val DefaultTargetLatitude = 0.0
        /**
         * Passed to startPhoneCall as its request code.
         */
        private const val RequestCall = 222
    }

    @Inject
    lateinit var clubmobilDetailsViewModel: ClubMobilDetailsViewModel

    @Inject
    lateinit var viewModelFactory: xc.ViewModelFactory

    /**
     * Assigned in setupMap. bindLocation reads it, so setupMap must run before any state is
     * observed, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var targetMarker: va.ImageMarker

    /**
     * Runs when the activity is constructed, before onCreate and therefore before setupMap creates
     * any layers.
     */
    init {
        ua.MapEngine.initialize(6, 24)
    }

    private val serviceIdentifier: ServiceIdentifier.Secondary.Clubmobil by intentExtra(
        Extra_ServiceIdentifier
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.uiToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupMap()

        // After recreation, the fragment manager restores the fragment it already had. Adding it
        // again would place a second MessagesFragment in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(IdResources.uiMessagesContainer, MessagesFragment.newInstance(serviceIdentifier))
                commit()
            }
        }

        binding.uiMembershipButton.setOnClickListener {
            startActivity(Intent(this, MembershipActivity::class.java))
        }

        // The observer is registered after setupMap, so targetMarker already exists when
        // bindLocation first runs. The visibility group shows for every Loaded subtype and hides
        // while Loading.
        clubmobilDetailsViewModel.state.observe(this) { state ->
            binding.uiVisibilityGroup.setVisible(state is ClubMobilState.Loaded)

            when (state) {
                // Loading changes nothing else, so views keep whatever an earlier state bound to
                // them.
                ClubMobilState.Loading -> {}
                is ClubMobilState.Loaded.Full -> {
                    binding.uiTitle.setTextOrHide(state.title)
                    bindPartner(state.address)
                    bindLocation(state.location)
                    bindCallButton(state.phone)
                }
                is ClubMobilState.Loaded.Partial -> {
                    // Partial has no location, so the marker and the map touch listener are left
                    // untouched.
                    binding.uiTitle.setTextOrHide(state.title)
                    bindPartner(state.address)
                    bindCallButton(state.phone)
                }
                is ClubMobilState.Loaded.Minimal -> {
                    // Minimal has no address, so the partner fields keep their previous contents.
                    binding.uiTitle.setTextOrHide(state.title)
                    bindLocation(state.location)
                    bindCallButton(state.phone)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * onResume calls load again every time the activity returns to the foreground, not only the
     * first time.
     */
    override fun onPause() {
        super.onPause()
        clubmobilDetailsViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        clubmobilDetailsViewModel.load(serviceIdentifier)
    }

    /**
     * The marker is added to markerLayer before that layer is handed to the tile layer and to the
     * base layer. Both receive the same instance.
     */
    private fun setupMap() {
        val baseLayer = ra.TextureLayer()

        val markerLayer = ra.MarkerLayer(binding.uiMap)

        targetMarker = va.ImageMarker(
            this,
            DrawableResources.ic_2componentspoisingleunselected,
            qa.MapPosition(DefaultTargetLatitude, DefaultTargetLongitude)
        )
        markerLayer.addMarker(targetMarker)

        binding.uiMap.addLayer(baseLayer, "glTextureLayer")

        val mapKey = clubmobilDetailsViewModel.mapKey
        baseLayer.addLayer(
            wa.TileLayer(
                this,
                pa.MapConfig("Android Map"),
                mapKey,
                markerLayer,
                0
            )
        )
        baseLayer.addLayer(markerLayer)
    }

    /**
     * An empty string hides the view rather than showing a blank line.
     */
    private fun TextView.setTextOrHide(text: String) {
        if (text.isNotEmpty()) {
            setVisible(true)
            setText(text)
        } else {
            setVisible(false)
        }
    }

    private fun bindPartner(partner: PartnerAddress) {
        binding.uiCompanyName.setTextOrHide(partner.companyName)
        binding.uiAddressLine.setTextOrHide(partner.addressLine)
        binding.uiPostalCode.setTextOrHide(partner.postalCode)
        binding.uiCity.setTextOrHide(partner.city)
        binding.uiCountry.setTextOrHide(partner.country)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindLocation(replacementVehicleGeolocation: Geolocation) {
        val latitude = replacementVehicleGeolocation.latitude
        val longitude = replacementVehicleGeolocation.longitude
        // Only the marker position uses the converted pair. The tap handler below passes the
        // unconverted latitude and longitude to showLocationInMaps.
        val lonLat = zs.CoordinateConverter.convert(qd.LonLat(longitude, latitude))
        val lat = lonLat.lat
        val lon = lonLat.lon
        val target = qa.MapPosition(lat, lon)

        targetMarker.setPosition(target)

        binding.uiMap.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                showLocationInMaps(
                    replacementVehicleGeolocation.latitude,
                    replacementVehicleGeolocation.longitude
                )
            }
            // Consuming every touch means the map receives no pan or zoom gestures; the end of a
            // touch opens the location in showLocationInMaps instead.
            true
        }

        // Moving and zooming need the view's final size, so the work is wrapped here and run
        // either at once or after the first layout.
        val onMapReady = {
            binding.uiMap.targetView.moveTo(target)
            binding.uiMap.targetView.setZoom(DefaultZoomLevel)
        }

        val uiMap = binding.uiMap
        // Checking isLayoutRequested as well avoids acting on a stale size while a new layout pass
        // is still pending.
        if (ViewCompat.isLaidOut(uiMap) && !uiMap.isLayoutRequested) {
            onMapReady()
        } else {
            uiMap.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so the move and zoom run only once, not on
                    // every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    onMapReady()
                }
            })
        }
    }

    /**
     * Each call replaces the previous click listener, so the button always dials the phone number
     * from the latest state.
     */
    private fun bindCallButton(phone: String) {
        binding.uiCallButton.setOnClickListener {
            startPhoneCall(
                phone,
                RequestCall,
                getString(StringResources.galmenia_request_summary_toast_call_not_supported_error_android)
            )
        }

        // An empty number hides the button, although its click listener stays attached.
        binding.uiCallButton.setVisible(phone.isNotEmpty())
    }
}
