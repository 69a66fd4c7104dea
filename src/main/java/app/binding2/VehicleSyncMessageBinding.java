/*
 * Binds the li_vehicle_sync_message layout to a holder that exposes the root as layout, plus a
 * main text view and a separator. inflate builds the view and passes it to bind. bind resolves the
 * two children by id in order and throws an exception naming the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;




public final class VehicleSyncMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final View topSeparator;

  private VehicleSyncMessageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout layout, @NonNull final TextView mainText,
      @NonNull final View topSeparator) {
    this.rootView = rootView;
    this.layout = layout;
    this.mainText = mainText;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleSyncMessageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.li_vehicle_sync_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleSyncMessageBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both children exist; layout and getRoot() then share one
      // object.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = de.renmeno.mobile.galmenia.R.id.uiMainText;
      final TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiTopSeparator;
      // Typed as plain View, so the separator matches whatever widget carries this id.
      final View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new VehicleSyncMessageBinding((ConstraintLayout) rootView, layout, mainText,
          topSeparator);
    }
    // id still holds the lookup that failed, either uiMainText or uiTopSeparator, and is turned
    // into its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
