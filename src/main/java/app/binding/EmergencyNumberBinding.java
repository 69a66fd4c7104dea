/*
 * Binds one emergency-number list row: two images and two texts inside a ConstraintLayout root.
 * inflate builds the row from the app's layout resource, and bind resolves the four children in
 * order, throwing a NullPointerException named after the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronex.R;

/**
 * LAYOUT: li_emergency_number.xml
 * REPRESENTS: [ConstraintLayout]
 */
public final class EmergencyNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final ImageView phoneIcon;

  private EmergencyNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView labelView, @NonNull TextView numberView, @NonNull ImageView phoneIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.labelView = labelView;
    this.numberView = numberView;
    this.phoneIcon = phoneIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and most IDs go through the fully qualified app R class because the imported R is
    // a different resource class; only the icon ID comes from the imported one.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.li_emergency_number, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view for the
    // message after the block.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.number;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // All four views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new EmergencyNumberBinding((ConstraintLayout) rootView, icon, labelView, numberView,
          phoneIcon);
    }
    // getResourceName resolves id against the root's Resources, whichever R class the ID came
    // from, and throws Resources.NotFoundException if the ID is not known there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
