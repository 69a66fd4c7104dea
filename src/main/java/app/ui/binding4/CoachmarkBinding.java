/*
 * Binds the coachmark layout, a RelativeLayout root that holds a CoachmarkOverlay. The
 * one-argument inflate delegates with no parent, and the full form inflates detached, adds the
 * root to parent only on request, then calls bind. bind finds the overlay and uses the root itself
 * as the container.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.coreui.coachmarks.CoachmarkOverlay;

import de.renmeno.mobile.galmenia.R;

public final class CoachmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoachmarkOverlay overlay;

  @NonNull
  public final RelativeLayout container;

  private CoachmarkBinding(@NonNull RelativeLayout rootView, @NonNull CoachmarkOverlay overlay,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without attaching; the explicit
    // addView below does the attaching, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_coachmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachmarkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.uiCoachmarkOverlay;
      CoachmarkOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The container is the root view, not a looked-up child, so a root that is not a
      // RelativeLayout fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new CoachmarkBinding((RelativeLayout) rootView, overlay, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
