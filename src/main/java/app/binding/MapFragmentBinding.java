/*
 * Binds the map fragment layout, a RelativeLayout root with one required LayeredMapView found by
 * the mapView id. bind throws with that id's name if the view is absent, and inflate inflates the
 * layout unattached before binding it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ptvag.android.map.core.LayeredMapView;

import de.renmeno.mobile.galmenia.R;

/**
 * 'Map' fragment.<br>
 */
public final class MapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayeredMapView mapView;

  private MapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayeredMapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View view) {
    int id;
    // With a single lookup, id can only hold R.id.mapView when the block is left by break, so the
    // error always names the map view.
    missingId: {
      id = R.id.mapView;
      LayeredMapView mapView = ViewBindings.findChildViewById(view, R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      return new MapFragmentBinding((RelativeLayout) view, mapView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call fails at addView; attachToRoot stays
    // false so bind receives the fragment's own root.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
