/*
 * Binds the activity_membership layout, a ConstraintLayout root that must contain a FrameLayout
 * with id fragmentContainer. inflate and inflateAttached inflate the layout and then defer to
 * bind, which either returns the binding or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.renmeno.mobile.galmenia.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout "activity_membership".
 */
public final class ActivityMembershipBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * view with ID "fragmentContainer"
   */
  public final FrameLayout fragmentContainer;

  /**
   * The root view itself.
   */
  public final ConstraintLayout rootLayout;

  private ActivityMembershipBinding(ConstraintLayout rootView, FrameLayout fragmentContainer,
      ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMembershipBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static ActivityMembershipBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMembershipBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is also exposed as rootLayout; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityMembershipBinding((ConstraintLayout) rootView, fragmentContainer, rootLayout);
    }
    // This is reached only through break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
