/*
 * Binds the location-changed fragment layout: a close button, title and subtitle texts, a
 * FrameLayout found under the map_fragment ID, and two buttons, all under a ConstraintLayout. bind
 * resolves each child by ID in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The container field is the root itself rather than a
 * looked-up child, so container and getRoot() return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * LAYOUT: fragment_location_changed.xml
 * REPRESENTS: [ConstraintLayout]
 */
public final class LocationChangedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  @NonNull
  public final AppCompatButton redetermineButton;

  @NonNull
  public final AppCompatButton requestAssistanceButton;

  private LocationChangedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout container,
      @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull FrameLayout mapFragmentContainer, @NonNull AppCompatButton redetermineButton,
      @NonNull AppCompatButton requestAssistanceButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.mapFragmentContainer = mapFragmentContainer;
    this.redetermineButton = redetermineButton;
    this.requestAssistanceButton = requestAssistanceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the returned root is the inflated layout and not the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationChangedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id naming the
    // missing view.
    missingId: {
      id = R.id.locationChangedCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The container is the root, cast rather than searched for, so it can never be the missing
      // ID; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.locationChangedSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.locationChangedTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.redetermineBreakdownLocation;
      AppCompatButton redetermineButton = ViewBindings.findChildViewById(rootView, id);
      if (redetermineButton == null) {
        break missingId;
      }

      id = R.id.requestBreakdownAssistance;
      AppCompatButton requestAssistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (requestAssistanceButton == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in container.
      return new LocationChangedBinding((ConstraintLayout) rootView, closeButton, container,
          subtitleView, titleView, mapFragmentContainer, redetermineButton, requestAssistanceButton);
    }
    // id holds the ID of the lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
