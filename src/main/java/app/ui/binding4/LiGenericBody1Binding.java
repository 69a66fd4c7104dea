/*
 * Binds the li_generic_body_1 layout: a ConstraintLayout root, exposed both as rootView and as
 * layout, with a separator view and two text views. The one-argument inflate delegates to the
 * three-argument one with no parent. That overload inflates and calls bind, which checks the three
 * children in order before constructing.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class LiGenericBody1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tvBlockHeader;

  @NonNull
  public final TextView tvMainText;

  private LiGenericBody1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull View topSeparator,
      @NonNull TextView tvBlockHeader, @NonNull TextView tvMainText) {
    this.rootView = rootView;
    this.layout = layout;
    this.topSeparator = topSeparator;
    this.tvBlockHeader = tvBlockHeader;
    this.tvMainText = tvMainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no layout params come from a parent, and nothing
   * is attached.
   */
  @NonNull
  public static LiGenericBody1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiGenericBody1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_generic_body_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiGenericBody1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast comes before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException even when children are missing, and the missing-id message is never
      // reached.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tvBlockHeader;
      TextView tvBlockHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockHeader == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      // rootView is cast again here; both constructor arguments end up as the same instance.
      return new LiGenericBody1Binding((ConstraintLayout) rootView, layout, topSeparator,
          tvBlockHeader, tvMainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
