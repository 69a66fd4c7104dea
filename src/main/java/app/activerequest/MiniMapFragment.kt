/*
 * Shows a small map with a driver marker and a target marker, kept in step with the
 * activity-scoped MiniMapViewModel. onAttach creates the markers, and onViewCreated adds them to
 * the vector layer, so onAttach must run first. Each non-null mapState value goes through
 * renderLocations. That method places or hides the markers, then either centres the map on the
 * single known point or fits both points in view. When the map has not been laid out yet, the
 * camera work waits for the next layout change. A button and the showMapMessage flag control the
 * club card.
 */
package app.activerequest

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.config.CoreConfigManager
import breakdown.menu.LocationUpdate
import okhttp3.OkHttpClient
import com.ptvag.android.map.core.MapPoint
import com.ptvag.android.map.core.Rectangle
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.vm.MiniMapViewModel
import app.map.layer.GlTextureLayer
import app.map.layer.TileCache
import app.binding.MinimapFragmentBinding
import geo.MercatorProjection
import com.ptvag.android.map.vector.MapMarker
import app.glyphs.TileLoader
import javax.inject.Inject
import app.ext.Logger
import app.ext.dp
import app.ext.lazyUnsafe
import app.service.request.LocationState
import app.activerequest.LocationMapper.toPoint

internal class MiniMapFragment : BaseBindingDaggerFragment<MinimapFragmentBinding>() {

  @Inject
  lateinit var asyncHttpClient: OkHttpClient

  @Inject
  lateinit var clickListener: ClubCardLauncher

  @Inject
  lateinit var locationService: CoreConfigManager

  /**
   * Both markers start at (0, 0) from onAttach, and the driver marker stays hidden until
   * renderLocations gets a driver point.
   */
  private lateinit var driverMarker: MapMarker
  private lateinit var targetMarker: MapMarker
  private lateinit var vectorLayer: TileCache

  /**
   * The provider uses the activity as owner, so fragments of the same activity share this view
   * model; it is first built in onViewCreated.
   */
  private val viewModel: MiniMapViewModel by lazyUnsafe(ViewModelInitializer(this))

  private class ViewModelInitializer(private val fragment: BaseBindingDaggerFragment<*>) : () -> MiniMapViewModel {
    override fun invoke(): MiniMapViewModel =
      ViewModelProvider(fragment.requireActivity(), fragment.vmFactory)[MiniMapViewModel::class.java]
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    driverMarker = MapMarker(context, R.drawable.ic_adac_car, MapPoint(0.0, 0.0))
    driverMarker.isVisible = false
    targetMarker = MapMarker(context, R.drawable.ic_ph_target_centered, MapPoint(0.0, 0.0))
    // Limits map zoom to 6..24, applied again on every attach.
    MercatorProjection.setZoomRange(6, 24)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    _binding = MinimapFragmentBinding.inflate(inflater, container, false)

    return binding.root
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val glTextureLayer = GlTextureLayer()
    binding.mapView.addLayer(glTextureLayer, "glTextureLayer")

    vectorLayer = TileCache(binding.mapView)
    vectorLayer.addLayer(driverMarker)
    vectorLayer.addLayer(targetMarker)

    val mapTileUrl = viewModel.mapTileUrl

    // The tile loader fetches from viewModel.mapTileUrl with the injected OkHttpClient and also
    // receives vectorLayer.
    glTextureLayer.addLayer(TileLoader(activity, asyncHttpClient, mapTileUrl, vectorLayer, 0))
    glTextureLayer.addLayer(vectorLayer)
    // onMapTouch returns false, so the touch is not consumed and the map keeps its own gesture
    // handling.
    binding.mapView.setOnTouchListener(::onMapTouch)

    with(viewModel) {
      // A null state is skipped, so the markers and camera keep their last values.
      mapState.observe(viewLifecycleOwner) { state: LocationUpdate? ->
        if (state != null) {
          state.renderLocations()
        }
      }
      showMapMessage.observe(viewLifecycleOwner) { showMessage ->
        binding.clubcardContainer.visibility = if (showMessage) View.VISIBLE else View.GONE
      }
    }

    binding.showCardButton.setOnClickListener(::onMyLocationClick)
  }

  private fun onMapTouch(v: View, event: MotionEvent): Boolean =
    false

  private fun onMyLocationClick(view: View) {
    clickListener.show()
  }

  /**
   * The begin/end batch pair wraps all marker and camera changes, and the finally block makes sure
   * endBatch runs even if a step throws.
   */
  private fun LocationUpdate.renderLocations() {
    try {
      binding.mapView.beginBatch()

      // A driverLocation that is not a LocationState.Location maps to null, which hides the driver
      // marker.
      val driverPoint: MapPoint? = (this.driverLocation as? LocationState.Location)?.toPoint()
      val targetPoint: MapPoint? = this.targetLocation?.toPoint()

      // Each marker is hidden first and shown again only when its point exists, so a location that
      // disappears also clears its stale marker.
      driverMarker.isVisible = false

      if (driverPoint != null) {
        driverMarker.position = driverPoint
        driverMarker.isVisible = true
      }

      targetMarker.isVisible = false
      if (targetPoint != null) {
        targetMarker.position = targetPoint
        targetMarker.isVisible = true
      }
      Logger.debug(this@MiniMapFragment, "Locations updates $targetPoint, $driverPoint")

      val mapView = binding.mapView
      // fitBounds needs the real view size, so the camera is set here only when layout is done and
      // none is pending.
      if (ViewCompat.isLaidOut(mapView) && !mapView.isLayoutRequested) {
        // Only do fitBounds if the view has been laid out.
        when {
          // With neither point, only the zoom changes to 8 and the centre stays put; with one
          // point, the map centres on it at zoom 8.
          driverPoint == null && targetPoint == null -> mapView.targetView.zoom = 8.0
          driverPoint == null -> {
            mapView.targetView.zoom = 8.0
            mapView.targetView.center = targetPoint
          }
          targetPoint == null -> {
            mapView.targetView.zoom = 8.0
            mapView.targetView.center = driverPoint
          }
          else -> {
            // Arguments are min y, min x, max y, max x; driver (x=10, y=50) and target (x=12,
            // y=48) give (48, 10, 50, 12).
            val bounds: Rectangle = Rectangle.of(
              driverPoint.y.coerceAtMost(targetPoint.y),
              driverPoint.x.coerceAtMost(targetPoint.x),
              driverPoint.y.coerceAtLeast(targetPoint.y),
              driverPoint.x.coerceAtLeast(targetPoint.x)
            )

            // The padding order is top, right, bottom, left, matching mapPadding.
            val padding = defaultPadding
            mapView.targetView.fitBounds(
              extents = bounds,
              paddingTop = padding[0],
              paddingRight = padding[1],
              paddingBottom = padding[2],
              paddingLeft = padding[3],
              animated = false
            )
            // The second coerce sets the floor at 9, so a fitted zoom of 7.5 becomes 9 and the
            // earlier floor of 6 has no effect.
            mapView.targetView.zoom =
              mapView.targetView.zoom.coerceAtLeast(6.0).coerceAtLeast(9.0)
          }
        }
        // This runs after every branch, so 8 or 9 and above stay unchanged.
        mapView.targetView.zoom = mapView.targetView.zoom.coerceAtLeast(6.0)
        Logger.info(this@MiniMapFragment, "Map zoom level ${mapView.targetView.zoom}")
      } else {
        // if view is not laid out yet, redo bounds on the next layout change
        mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
          ) {
            // The listener removes itself first, so it runs on one layout change only.
            view.removeOnLayoutChangeListener(this)
            when {
              // This repeats the laid-out branch above, reading binding.mapView when the layout
              // happens.
              driverPoint == null && targetPoint == null -> binding.mapView.targetView.zoom = 8.0
              driverPoint == null -> {
                binding.mapView.targetView.zoom = 8.0
                binding.mapView.targetView.center = targetPoint
              }
              targetPoint == null -> {
                binding.mapView.targetView.zoom = 8.0
                binding.mapView.targetView.center = driverPoint
              }
              else -> {
                val bounds: Rectangle = Rectangle.of(
                  driverPoint.y.coerceAtMost(targetPoint.y),
                  driverPoint.x.coerceAtMost(targetPoint.x),
                  driverPoint.y.coerceAtLeast(targetPoint.y),
                  driverPoint.x.coerceAtLeast(targetPoint.x)
                )

                val padding = defaultPadding
                binding.mapView.targetView.fitBounds(
                  extents = bounds,
                  paddingTop = padding[0],
                  paddingRight = padding[1],
                  paddingBottom = padding[2],
                  paddingLeft = padding[3],
                  animated = false
                )
                binding.mapView.targetView.zoom =
                  binding.mapView.targetView.zoom.coerceAtLeast(6.0).coerceAtLeast(9.0)
              }
            }
            binding.mapView.targetView.zoom = binding.mapView.targetView.zoom.coerceAtLeast(6.0)
            Logger.info(
              this@MiniMapFragment,
              "Map zoom level ${binding.mapView.targetView.zoom}"
            )
          }
        })
      }
    } finally {
      // Pairs with beginBatch even when the deferred path returns early.
      binding.mapView.endBatch()
    }
  }

  companion object {
    /**
     * Computed on first access and cached; LazyThreadSafetyMode.NONE means there is no locking.
     */
    private val mapPadding: Lazy<List<Double>> = lazy(LazyThreadSafetyMode.NONE) {
      listOf(16.0.dp, 24.0.dp, 16.0.dp, 16.0.dp)
    }

    private val defaultPadding: List<Double>
      get() = mapPadding.value
  }
}
