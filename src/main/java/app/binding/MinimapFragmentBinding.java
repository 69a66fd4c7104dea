/*
 * Binds the minimap fragment layout: a ConstraintLayout root, which also serves as contentLayout,
 * holding a club-card container, a map view, and a show-card button with its icon and label. bind
 * casts the root first, then looks up the five children in order and throws with the first missing
 * id's name. Only a complete set yields a binding. inflate inflates the layout unattached,
 * attaches it on request, and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ptvag.android.map.core.LayeredMapView;

import de.renmeno.mobile.galmenia.R;

/**
 * 'minimap' fragment.<br>
 */
public final class MinimapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout clubcardContainer;

  @NonNull
  public final LayeredMapView mapView;

  @NonNull
  public final Button showCardButton;

  @NonNull
  public final ImageView showCardIcon;

  @NonNull
  public final TextView showCardLabel;

  private MinimapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout clubcardContainer,
      @NonNull LayeredMapView mapView, @NonNull Button showCardButton,
      @NonNull ImageView showCardIcon, @NonNull TextView showCardLabel) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.clubcardContainer = clubcardContainer;
    this.mapView = mapView;
    this.showCardButton = showCardButton;
    this.showCardIcon = showCardIcon;
    this.showCardLabel = showCardLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimapFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any id is checked; id may stay unassigned here because no break can occur before
      // its first assignment.
      ConstraintLayout contentLayout = (ConstraintLayout) view;

      id = R.id.uiClubcardContainer;
      LinearLayout clubcardContainer = ViewBindings.findChildViewById(view, R.id.uiClubcardContainer);
      if (clubcardContainer == null) {
        break missingId;
      }

      id = R.id.uiMap;
      LayeredMapView mapView = ViewBindings.findChildViewById(view, R.id.uiMap);
      if (mapView == null) {
        break missingId;
      }

      // The button, icon and label are three separate required views; a missing icon or label
      // fails bind just as a missing button does.
      id = R.id.uiShowCardButton;
      Button showCardButton = ViewBindings.findChildViewById(view, R.id.uiShowCardButton);
      if (showCardButton == null) {
        break missingId;
      }

      id = R.id.uiShowCardIcon;
      ImageView showCardIcon = ViewBindings.findChildViewById(view, R.id.uiShowCardIcon);
      if (showCardIcon == null) {
        break missingId;
      }

      id = R.id.uiShowCardLabel;
      TextView showCardLabel = ViewBindings.findChildViewById(view, R.id.uiShowCardLabel);
      if (showCardLabel == null) {
        break missingId;
      }

      return new MinimapFragmentBinding((ConstraintLayout) view, contentLayout, clubcardContainer,
          mapView, showCardButton, showCardIcon, showCardLabel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MinimapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the fragment's own root; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_minimap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
