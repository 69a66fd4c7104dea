/*
 * Wraps the inflated activity_vehicle_edit layout in an object with typed references to its
 * LinearLayout root, its MaterialToolbar and a FrameLayout used as a content container. Both
 * inflate overloads end in bind. bind looks up each view by resource ID once and throws a
 * NullPointerException naming the first ID it cannot find, so any instance that is returned has
 * every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;




public final class ActivityVehicleEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout container;

  private ActivityVehicleEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // for the root from the parent's type. Attaching is done separately below, so a single path
    // covers both cases.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.activity_vehicle_edit, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here, so callers passing true for attachToParent must also pass
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleEditBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still holding its ID.
    int id;
    missingId: {
      id = de.renmeno.mobile.galmenia.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiFragmentContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityVehicleEditBinding((LinearLayout) rootView, toolbar, container);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
