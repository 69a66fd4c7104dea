/*
 * Binds li_service_type, a FrameLayout holding one TextView. inflate parses and optionally
 * attaches the layout, and bind returns a holder with that text view or throws naming
 * serviceTypeName when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiServiceTypeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView serviceTypeName;

  private LiServiceTypeBinding(FrameLayout rootView, TextView serviceTypeName) {
    this.rootView = rootView;
    this.serviceTypeName = serviceTypeName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LiServiceTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching goes through addView
    // so bind receives the item root itself.
    View root = inflater.inflate(R.layout.li_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiServiceTypeBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      // With a single lookup, every missing-view message names serviceTypeName.
      id = R.id.serviceTypeName;
      TextView serviceTypeName = (TextView) ViewBindings.findChildViewById(rootView, R.id.serviceTypeName);
      if (serviceTypeName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LiServiceTypeBinding((FrameLayout) rootView, serviceTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
