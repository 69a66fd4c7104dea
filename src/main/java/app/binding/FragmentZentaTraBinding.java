/*
 * Keeps typed references to the views of the fragment_zenta_tra layout: two text views and three
 * buttons under a LinearLayout root. inflate() creates the layout and passes its root to bind().
 * bind() finds each view by id in a set order and throws a NullPointerException naming the first
 * id it cannot find. The constructor is private, so every instance comes from bind() with all five
 * views present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class FragmentZentaTraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Button completeProfileButton;

  @NonNull
  public final Button completeVehiclesButton;

  @NonNull
  public final Button completeDataButton;

  private FragmentZentaTraBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull Button completeProfileButton,
      @NonNull Button completeVehiclesButton, @NonNull Button completeDataButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.completeProfileButton = completeProfileButton;
    this.completeVehiclesButton = completeVehiclesButton;
    this.completeDataButton = completeDataButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZentaTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters for it. Attaching happens
    // through addView, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_zenta_tra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZentaTraBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // if the vehicles button is absent, the message names R.id.completeVehiclesButton and the data
    // button is never looked up.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.completeProfileButton;
      Button completeProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileButton == null) {
        break missingId;
      }

      id = R.id.completeVehiclesButton;
      Button completeVehiclesButton = ViewBindings.findChildViewById(rootView, id);
      if (completeVehiclesButton == null) {
        break missingId;
      }

      id = R.id.completeDataButton;
      Button completeDataButton = ViewBindings.findChildViewById(rootView, id);
      if (completeDataButton == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentZentaTraBinding((LinearLayout) rootView, titleView, subtitleView,
          completeProfileButton, completeVehiclesButton, completeDataButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
