/*
 * Hosts the map view and builds its layers: gestures, a tile texture layer that holds a vector
 * layer of markers, and a hidden location helper. Sensor readings draw the user's position with an
 * accuracy circle. Tappable marker layers are added, and the camera zooms to fit them. The parent
 * fragment or host, if it implements MapCallback, receives location updates, camera center and
 * zoom changes, and the result of the fine location permission request. onAttach builds the
 * markers that onViewCreated places into layers. onResume starts the sensor and change listener,
 * and onPause stops both.
 */
package app.address.form

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.MapFragmentBinding
import app.channel2.MapConfiguration
import app.ext.Logger
import app.ext.isPermissionGranted
import app.glyphs.TileLoader
import app.location.marker.ErrorLocation
import app.location.marker.UserLocationMarker
import app.map.layer.GlTextureLayer
import app.map.layer.LocationLayer
import app.map.layer.MapGestureLayer
import app.map.layer.TileCache
import com.ptvag.android.map.core.MapPoint
import com.ptvag.android.map.vector.ChildLayer
import okhttp3.OkHttpClient
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import geo.CompassReading
import geo.CompassSensor
import geo.MercatorProjection
import geo.coord.GeoCoordinate
import javax.inject.Inject
import kotlin.math.max
import kotlin.random.Random
import overlay.OverlayMarkersPadding
import galmenia.requests.DelegatingStringProvider

class LocationMapFragment : BaseBindingDaggerFragment<MapFragmentBinding>() {

  /**
   * Created in onViewCreated. It holds the error circle, the user marker and every tappable, and
   * is itself added to the texture layer.
   */
  lateinit var vectorLayer: TileCache

  /**
   * Tracked separately so clearTappables can remove exactly these layers and addTappableElement
   * can zoom over them.
   */
  private val tappableElements = ArrayList<ChildLayer>()

  /**
   * True until the first location reading arrives; later readings only move the markers.
   */
  private var shouldCenterOnUser = true

  /**
   * Cleared by the first touch and never set back in this class; it is passed through to
   * onMarkerSelected.
   */
  private var cameraAutoMove = true

  /**
   * Set by a touch and reset whenever showElementsOnMap places a non-empty list.
   */
  private var userInteracted = false

  /**
   * Set by zoomToLocations so the next center change is not reported as a marker selection. Any
   * change event clears it again.
   */
  private var zoomingToLocations = false

  private var locationPermissionDenied = false

  lateinit var errorLocation: ErrorLocation
  lateinit var userLocationMarker: UserLocationMarker
  /**
   * Exists only while the fine location permission is granted at resume time.
   */
  private var locationManager: CompassSensor? = null

  lateinit var locationHelperLayer: LocationLayer

  @Inject
  lateinit var mapTileUrlUseCase: DelegatingStringProvider
  @Inject
  lateinit var asyncHttpClient: OkHttpClient

  interface MapCallback {
    fun onLocationUpdated(location: CompassReading)
    fun onMarkerSelected(
      coordinate: GeoCoordinate,
      marker: Any?,
      cameraAutoMove: Boolean,
      userInteracted: Boolean
    )

    fun onZoomChanged(v: Double)
    fun onLocationPermissionGranted()
    fun onLocationPermissionDenied()
  }

  var callback: MapCallback? = null
    private set

  private fun addTappable(tappable: ChildLayer) {
    this.tappableElements.add(tappable)
    vectorLayer.addLayer(tappable)
  }

  companion object {
    private const val DEFAULT_MAP_ZOOM = 7.0
    private const val MIN_ZOOM_FOR_LOCATIONS = 5

    // Change flags reported by the visible map view
    private const val WR_CENTER = 4
    private const val WR_ZOOM = 1

    // Names under which the layers are registered on the map view
    private const val LT_MOVEMENT = "move"
    private const val LT_LOCATION_HELPER = "locationHelper"
    private const val LT_GLTEXTURE = "glTextureLayer"
  }

  /**
   * Add a tappable overlay element, for instance a location marker on the map.
   * Also sets the camera position to follow the marker.
   */
  fun addTappableElement(
    tappableViewElement: ChildLayer,
    padding: OverlayMarkersPadding = OverlayMarkersPadding()
  ) {
    this.addTappable(tappableViewElement)
    // Only tappables that are MapLocationController count. Adding a second such element therefore
    // zooms to fit both, and one other kind of layer triggers no zoom.
    zoomToElements(tappableElements.filterIsInstance<MapLocationController>(), padding)
  }

  /**
   * Will add the elements on corresponding coordinates to the map,
   * and will try to zoom to all the elements if possible.
   */
  fun showElementsOnMap(
    elements: List<MapLocationController>,
    padding: OverlayMarkersPadding
  ) {
    // An empty list returns before userInteracted is reset.
    if (elements.isEmpty()) {
      return
    }
    userInteracted = false

    elements.forEach {
      addTappable(it)
    }
    zoomToElements(elements, padding)
  }

  /**
   * Tries to zoom over all the elements passed in parameter.
   */
  private fun zoomToElements(
    list: List<MapLocationController>,
    padding: OverlayMarkersPadding
  ) {
    if (list.isEmpty()) {
      return
    }
    // Several elements are fitted together; a single one is centered at DEFAULT_MAP_ZOOM, 7.0.
    if (list.size > 1) {
      // More than one element, zoom to include all elements
      zoomToLocations(
        list.map { it.position },
        padding
      )
    } else {
      // bring one element in focus
      list.firstOrNull()?.let {
        zoomTo(it.position, DEFAULT_MAP_ZOOM)
      }
    }
  }


  fun zoomToLocations(
    locations: List<MapPoint>,
    padding: OverlayMarkersPadding = OverlayMarkersPadding(),
    zoom: Int = MIN_ZOOM_FOR_LOCATIONS
  ) {
    if (locations.isEmpty()) {
      return
    }
    /*
    Zooms and sets the center point to include all the locations.
     */
    var mapViewport = MapConfiguration(locations.first())
    // For one location the sublist is empty, so the configuration stays at that point.
    for (i in locations.subList(1, locations.size))
      mapViewport = mapViewport.withCenter(i)

    // Set before moving the camera so the change listener skips the center report this move
    // causes.
    zoomingToLocations = true

    // Vertical padding applies to top and bottom and horizontal padding to left and right. There
    // is no animation, so the resulting zoom can be read at once.
    binding.mapView.targetView.fitBounds(
      mapViewport.rectangle,
      paddingTop = padding.paddingVertical,
      paddingRight = padding.paddingHorizontal,
      paddingBottom = padding.paddingVertical,
      paddingLeft = padding.paddingHorizontal,
      animated = false
    )

    // The fitted zoom is raised to at least the given minimum. For example, if fitBounds leaves
    // zoom at 3.2 with the default 5, the result is 5; if it leaves 9, it stays 9.
    zoomTo(mapViewport.center, max(zoom.toDouble(), binding.mapView.targetView.zoom))
  }

  private fun zoomTo(location: MapPoint, zoom: Double) {
    Logger.debug(this, "Zoom: $zoom, Center: $location")
    // The center is set before the zoom.
    binding.mapView.targetView.center = location
    binding.mapView.targetView.zoom = zoom
  }


  fun refreshUserLocation() {
    // Does nothing until the marker has received a reading. Otherwise it resets the zoom to 7.0
    // and hands the marker's position to the location helper layer.
    if (userLocationMarker.hasLocation()) {
      with(binding.mapView.targetView) {
        zoom = DEFAULT_MAP_ZOOM
        locationHelperLayer.applyLocation(userLocationMarker.location, true, null, true)
      }
    }
  }

  /**
   * Removes all tappable elements from the current map.
   */
  fun clearTappables() {
    // Removing from the vector layer first and then clearing the list keeps both in step.
    for (tappable in tappableElements) {
      vectorLayer.removeLayer(tappable)
    }
    tappableElements.clear()
  }

  /**
   * Runs on every change of the visible view. It converts the projected center to longitude and
   * latitude and reports center and zoom changes by flag. With a change of 5 and no pending
   * zoomToLocations, both callbacks fire. It always clears zoomingToLocations at the end.
   */
  private val zoomListener = { change: Int ->
    val cameraPositionProjection = binding.mapView.visibleView.center
    val cameraPosition = MercatorProjection.mapToLonLat(cameraPositionProjection)
    val centerChanged = (change and WR_CENTER) != 0 && !zoomingToLocations
    val zoomChanged = (change and WR_ZOOM) != 0

    if (centerChanged) {
      // Both the converted coordinate and the raw projected center are passed, the latter as the
      // marker argument.
      callback?.onMarkerSelected(
        cameraPosition!!.toUiLocation(),
        cameraPositionProjection,
        cameraAutoMove,
        userInteracted
      )
    }

    if (zoomChanged) {
      val currentZoom = binding.mapView.visibleView.zoom
      callback?.onZoomChanged(currentZoom)
    }

    zoomingToLocations = false
  }

  private fun checkLocationPermission() {
    when {
      // If a denial was recorded and the permission is now granted, for instance from system
      // settings, the grant is reported once and the flag cleared. After a denial that still
      // stands, nothing is requested again. Without any denial and without the permission, the
      // request is launched.
      locationPermissionDenied || requireContext().isPermissionGranted(ACCESS_FINE_LOCATION) -> {
        if (locationPermissionDenied && requireContext().isPermissionGranted(
            ACCESS_FINE_LOCATION
          )
        ) {
          callback?.onLocationPermissionGranted()
          locationPermissionDenied = false
        }
      }
      else -> {
        permissionLauncher.launch(ACCESS_FINE_LOCATION)
      }
    }
  }

  /**
   * Registered lazily on the activity's result registry rather than through the fragment, so it is
   * created only on first launch and must be unregistered by hand in onDestroy. The result records
   * a denial and reports either outcome to the callback.
   */
  private val permissionLauncherDelegate = lazy {
    requireActivity().activityResultRegistry.register(
      getPermissionKey(),
      ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted ->
      locationPermissionDenied = !isPermissionGranted
      if (!isPermissionGranted) {
        callback?.onLocationPermissionDenied()
      } else {
        callback?.onLocationPermissionGranted()
      }
    }
  }

  private val permissionLauncher by permissionLauncherDelegate

  /**
   * A random key is used; it is read once, when the lazy registration is created.
   */
  private fun getPermissionKey(): String = "permission_${Random.nextInt()}"

  override fun onAttach(context: Context) {
    super.onAttach(context)

    val errorFillColor = ContextCompat.getColor(context, R.color.mapLocationErrorCircleColor)
    val errorStrokeColor = ContextCompat.getColor(context, R.color.mapLocationErrorCircleStrokeColor)

    // The parent fragment takes priority over the host context; the callback is null if neither
    // implements MapCallback.
    callback = parentFragment as? MapCallback ?: context as? MapCallback
    val userLocationDrawable = ContextCompat.getDrawable(context, R.drawable.blue_dot)
    errorLocation = ErrorLocation()
    errorLocation.setFillColor(errorFillColor)
    errorLocation.setStrokeColor(errorStrokeColor)
    if (userLocationDrawable != null) {
      // The user marker is built from the blue_dot drawable and starts inactive until a reading
      // arrives.
      userLocationMarker = UserLocationMarker(userLocationDrawable)
    }

    userLocationMarker.setActive(false)

    // The tile size and the zoom range of 5 to 24 are set here, before onViewCreated builds the
    // layers.
    GlTextureLayer.initTileSize(context, false)
    MercatorProjection.setZoomRange(5, 24)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    _binding = MapFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {

    // Layers are removed by their registered names while the binding is still available, before
    // the base class tears the view down.
    binding.mapView.removeLayer(LT_MOVEMENT)
    binding.mapView.removeLayer(LT_LOCATION_HELPER)
    binding.mapView.removeLayer(LT_GLTEXTURE)
    super.onDestroyView()
  }

  override fun onDestroy() {
    // The check avoids creating a registration only to unregister it.
    if (permissionLauncherDelegate.isInitialized()) {
      permissionLauncher.unregister()
    }
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    // Pairs with onResume, so the sensor and both listeners are not registered twice across pause
    // and resume.
    locationManager?.stop()
    locationManager?.removeListener(locationListener)
    binding.mapView.visibleView.removeChangeListener(zoomListener)
  }

  override fun onResume() {
    super.onResume()
    // The sensor is reused across resumes. Without the permission it is dropped, so a later resume
    // with the permission creates a new one. This is the only place it is started.
    if (context?.isPermissionGranted(ACCESS_FINE_LOCATION) == true) {
      if (locationManager == null) {
        locationManager = CompassSensor(activity)
      }
      locationManager?.addListener(locationListener)
      locationManager?.start()
    } else {
      locationManager = null
    }
    binding.mapView.visibleView.addChangeListener(zoomListener)

    // Runs after listener setup on each resume, so a grant made while paused is reported here.
    checkLocationPermission()
  }

  /**
   * Returning false leaves the event to the map's own handling; the touch only turns off auto-move
   * and marks interaction.
   */
  private fun onMapTouch(v: View, event: MotionEvent): Boolean {
    cameraAutoMove = false
    userInteracted = true
    return false
  }

  /**
   * Subscriber for location updates.
   *
   * Updates the location markers based on the location passed.
   * Also, notifies the callback that location has been updated.
   */
  private val locationListener = fun(location: CompassReading) {
    val pos = location.position
    // The accuracy becomes the radius of the error circle around the position.
    val accuracy = location.location.accuracy

    Logger.debug(this, "Aggregate listener $shouldCenterOnUser $location")

    errorLocation.setLocation(pos)
    errorLocation.setRadius(accuracy)
    userLocationMarker.setLocation(pos!!)
    userLocationMarker.setActive(true)

    // Only the first reading centers the camera at zoom 7.0. That zoom is reported directly to the
    // callback, alongside the listener's own report.
    if (shouldCenterOnUser) {
      callback?.onLocationUpdated(location)
      shouldCenterOnUser = false
      with(binding.mapView.targetView) {
        zoom = DEFAULT_MAP_ZOOM
        callback?.onZoomChanged(DEFAULT_MAP_ZOOM)
        locationHelperLayer.applyLocation(pos, true, null, true)
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The gesture and texture layers are registered under the names onDestroyView uses to remove
    // them.
    binding.mapView.addLayer(MapGestureLayer(requireContext()), LT_MOVEMENT)
    val glTextureLayer = GlTextureLayer()
    binding.mapView.addLayer(glTextureLayer, LT_GLTEXTURE)

    vectorLayer = TileCache(binding.mapView)
    vectorLayer.addLayer(errorLocation)
    vectorLayer.addLayer(userLocationMarker)

    // The tile URL is obtained by invoking the injected provider.
    val url = mapTileUrlUseCase()

    glTextureLayer.addLayer(
      TileLoader(
        activity,
        asyncHttpClient,
        url,
        vectorLayer,
        0
      )
    )

    // The vector layer is added to the texture layer after the tile loader, which also receives
    // it.
    glTextureLayer.addLayer(vectorLayer)

    locationHelperLayer = LocationLayer()
    // The location helper is made active but hidden; elsewhere it is used only through
    // applyLocation.
    locationHelperLayer.onActiveChanged(true)
    locationHelperLayer.setVisible(false)
    binding.mapView.addLayer(locationHelperLayer, LT_LOCATION_HELPER)

    binding.mapView.setOnTouchListener { v, event -> onMapTouch(v, event) }
  }
}
