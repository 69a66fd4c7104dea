/*
 * Binds li_service_type_header: a close ImageButton and a header TextView under a ConstraintLayout
 * root, which is also exposed as layout. bind checks closeButton, casts the root, then checks
 * serviceTypeHeaderText. It returns the holder, or throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiServiceTypeHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  /**
   * Refers to the same view as rootView, not to a child found by id.
   */
  public final ConstraintLayout layout;

  public final TextView serviceTypeHeaderText;

  private LiServiceTypeHeaderBinding(ConstraintLayout rootView,
      ImageButton closeButton, ConstraintLayout layout,
      TextView serviceTypeHeaderText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layout = layout;
    this.serviceTypeHeaderText = serviceTypeHeaderText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  public static LiServiceTypeHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_service_type_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiServiceTypeHeaderBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of the wrong type throws
      // ClassCastException before serviceTypeHeaderText is checked, even if that text view is
      // missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // id is set again here because the root cast above does not change it.
      id = R.id.serviceTypeHeaderText;
      TextView serviceTypeHeaderText = (TextView) ViewBindings.findChildViewById(rootView, R.id.serviceTypeHeaderText);
      if (serviceTypeHeaderText == null) {
        break missingId;
      }

      return new LiServiceTypeHeaderBinding((ConstraintLayout) rootView, closeButton, layout,
          serviceTypeHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
