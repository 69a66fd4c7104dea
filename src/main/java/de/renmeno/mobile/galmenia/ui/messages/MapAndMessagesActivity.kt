/*
 * Shows a channel's messages together with an optional location panel made of a map with one
 * marker, address lines and a call button. onCreate builds the toolbar and the map layers, adds a
 * MessagesFragment for the channel on first creation, then observes the view model's message state
 * for that channel. Each LocatedMessage variant fills only the parts it carries, and the whole
 * panel is hidden for NoLocationMessage. setupMap must run before any showLocation call, because
 * showLocation moves the marker that setupMap creates.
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
import app.binding.MapAndMessagesActivityBinding
import app.config.CoreConfigManager
import app.ext.activityArgument
import app.ext.dial
import app.ext.openMap
import app.glyphs.TileLoader
import app.map.layer.GlTextureLayer
import app.map.layer.TileCache
import app.ui.widget.setVisibleOrGone
import okhttp3.OkHttpClient
import com.ptvag.android.map.core.MapPoint
import dagger.android.support.DaggerAppCompatActivity
import de.renmeno.mobile.galmenia.R
import app.channel2.ServiceAddress
import app.channel2.ServiceGeolocation
import app.channel2.Channel
import app.channel2.localizedTitleRes
import de.renmeno.mobile.galmenia.ui.messages.MessageState.LocatedMessage
import geo.MercatorProjection
import geo.coord.GeoCoordinate
import com.ptvag.android.map.vector.MapMarker
import javax.inject.Inject
import pt.Projector

class MapAndMessagesActivity : DaggerAppCompatActivity() {
    private lateinit var binding: MapAndMessagesActivityBinding
    @Inject
    lateinit var mapAndMessagesViewModel: MessagesViewModel
    @Inject
    lateinit var coreConfigManager: CoreConfigManager
    @Inject
    lateinit var asyncHttpClient: OkHttpClient

    /**
     * Created in setupMap and repositioned by showLocation; because it is lateinit, reading it
     * before setupMap runs throws UninitializedPropertyAccessException.
     */
    private lateinit var targetMarker: MapMarker
    init {
        // Called from the instance initializer, so it runs for each new activity instance before
        // onCreate builds the map.
        MercatorProjection.setZoomRange(6, 24)
    }
    private val serviceIdentifier by activityArgument<Channel.Composite.ReplacementVehicle>(SERVICE_IDENTIFIER)
    companion object {
        private const val SERVICE_IDENTIFIER = "ServiceIdentifier"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MapAndMessagesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setTitle(serviceIdentifier.localizedTitleRes)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupMap()

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(
                    R.id.uiMessagesContainer,
                    MessagesFragment.newInstance(
                        serviceIdentifier
                    )
                )
                .commit()
        }

        binding.clubCardButton.setOnClickListener(this::onMembershipClick)

        mapAndMessagesViewModel.getMessage(serviceIdentifier).observe(this) { messageState ->
            binding.visibilityGroup.setVisibleOrGone(messageState is LocatedMessage)
            when (messageState) {
                is LocatedMessage.MapAndAddressMessage -> {
                    binding.titleView.setTextOrHide(messageState.title)

                    showAddress(messageState.address)
                    showLocation(messageState.geolocation)
                    showCallButton(messageState.phone)
                }
                is LocatedMessage.AddressMessage -> {
                    binding.titleView.setTextOrHide(messageState.title)
                    showAddress(messageState.address)
                    showCallButton(messageState.phone)
                }
                is LocatedMessage.MapMessage -> {
                    binding.titleView.setTextOrHide(messageState.title)
                    showLocation(messageState.geolocation)
                    showCallButton(messageState.phone)
                }
                MessageState.NoLocationMessage -> {
                    // View only the message
                }
            }
        }
    }

    private fun setupMap() {
        val layer = GlTextureLayer()
        val tileCache = TileCache(binding.mapView)
        // The marker starts at MapPoint(0.0, 0.0) until showLocation moves it. The tile cache that
        // holds it is handed to the TileLoader and is also added to the GL layer after the loader.
        targetMarker = MapMarker(this, R.drawable.ic_2componentspoisingleunselected, MapPoint(0.0, 0.0))
        tileCache.addLayer(targetMarker)
        binding.mapView.addLayer(layer, "glTextureLayer")
        val mapThemeUrl = mapAndMessagesViewModel.mapTileUrl
        layer.addLayer(TileLoader(this, asyncHttpClient, mapThemeUrl, tileCache, 0))
        layer.addLayer(tileCache)
    }

    /**
     * Empty strings hide the view instead of leaving blank space. For example, an address with an
     * empty postalCode leaves only the other lines visible.
     */
    private fun TextView.setTextOrHide(text: String) {
        if (text.isNotEmpty()) {
            setVisibleOrGone(true)
            this.text = text
        } else {
            setVisibleOrGone(false)
        }
    }

    private fun showAddress(address: ServiceAddress) {
        binding.companyNameView.setTextOrHide(address.companyName)
        binding.addressLineView.setTextOrHide(address.addressLine)
        binding.postalCodeView.setTextOrHide(address.postalCode)
        binding.cityView.setTextOrHide(address.city)
        binding.countryView.setTextOrHide(address.country)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showLocation(geolocation: ServiceGeolocation) {
        // GeoCoordinate is built with longitude first, projected, and the projected longitude and
        // latitude go into MapPoint in that order. openMap below receives the raw latitude first.
        val geo = GeoCoordinate(geolocation.longitude, geolocation.latitude)
        val transformed = Projector.project(geo)
        val point = MapPoint(transformed.longitude, transformed.latitude)
        targetMarker.setPosition(point)
        // Returning true consumes every touch, so the embedded map cannot be panned; the end of a
        // touch opens the external map instead.
        binding.mapView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                openMap(geolocation.latitude, geolocation.longitude)
            }
            true
        }
        // If the map already has a laid-out size, it is centred and zoomed now; otherwise this
        // waits for the next layout. The zoom argument evaluates to 14.0.
        if (ViewCompat.isLaidOut(binding.mapView) && !binding.mapView.isLayoutRequested) {
            binding.mapView.targetView.setCenter(point)
            binding.mapView.targetView.setZoom(15 - 1.0)
        } else {
            // Center the map once it has been laid out
            binding.mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the centring a one-shot action, so later layout
                    // passes do not reapply it.
                    v?.removeOnLayoutChangeListener(this)
                    binding.mapView.targetView.setCenter(point)
                    binding.mapView.targetView.setZoom(15 - 1.0)
                }
            })
        }
    }
    private fun showCallButton(phone: String) {
        // The listener is replaced on each state update, so it dials the latest phone value. An
        // empty number hides the button.
        binding.callButton.setOnClickListener { onCallClick(phone, it) }
        binding.callButton.setVisibleOrGone(phone.isNotEmpty())
    }

    private fun onCallClick(phone: String, view: View) {
        dial(phone, 222, getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android))
    }

    private fun onMembershipClick(view: View) {
        // Launching by class-name string means the target is resolved only at runtime. If no such
        // activity is declared, startActivity throws ActivityNotFoundException.
        startActivity(Intent().setClassName(this, "de.renmeno.mobile.logincomponent.ui.membership.MembershipActivity"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the system back action on this screen.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
