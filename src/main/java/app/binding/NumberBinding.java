/*
 * Binds a number item whose FrameLayout root holds a click-target FrameLayout and a TextView for
 * the number. inflate creates the item and forwards it to bind, which checks uiClickTarget and
 * then uiLocationNumber and reports the first one missing, by resource name, in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class NumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout found by id, distinct from the root that getRoot returns.
   */
  @NonNull
  public final FrameLayout uiClickTarget;

  @NonNull
  public final TextView uiLocationNumber;

  private NumberBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout uiClickTarget,
      @NonNull TextView uiLocationNumber) {
    this.rootView = rootView;
    this.uiClickTarget = uiClickTarget;
    this.uiLocationNumber = uiLocationNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind gets the item root; addView attaches it only on request and needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.item_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.uiClickTarget;
      FrameLayout uiClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (uiClickTarget == null) {
        break missingId;
      }

      id = R.id.uiLocationNumber;
      TextView uiLocationNumber = ViewBindings.findChildViewById(rootView, id);
      if (uiLocationNumber == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; a root of another type
      // throws ClassCastException at this point.
      return new NumberBinding((FrameLayout) rootView, uiClickTarget, uiLocationNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
