/*
 * Binds one selectable row: a ConstraintLayout root with an arrow image, a main image, and a
 * LinearLayout alongside title and subtitle text. It is used on its own through inflate and as the
 * nested binding for included rows in the damage-type, vehicle-type and ownership screens, which
 * call bind on the included root. bind checks the ids in a fixed order and throws
 * NullPointerException naming the first missing one, so only a fully resolved row reaches the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class ServiceSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBreakdownArrow;

  /**
   * Alias of rootView set by a cast in bind; getRoot and this field return the same view.
   */
  @NonNull
  public final ConstraintLayout itemBreakdownRoot;

  @NonNull
  public final ImageView itemBreakdownImage;

  @NonNull
  public final TextView itemBreakdownSubtitle;

  @NonNull
  public final TextView itemBreakdownTitle;

  /**
   * A container found by id; bind finds the title and subtitle by searching from the root, not
   * from this field.
   */
  @NonNull
  public final LinearLayout itemTextLayout;

  private ServiceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemBreakdownArrow, @NonNull ConstraintLayout itemBreakdownRoot,
      @NonNull ImageView itemBreakdownImage, @NonNull TextView itemBreakdownSubtitle,
      @NonNull TextView itemBreakdownTitle, @NonNull LinearLayout itemTextLayout) {
    this.rootView = rootView;
    this.itemBreakdownArrow = itemBreakdownArrow;
    this.itemBreakdownRoot = itemBreakdownRoot;
    this.itemBreakdownImage = itemBreakdownImage;
    this.itemBreakdownSubtitle = itemBreakdownSubtitle;
    this.itemBreakdownTitle = itemBreakdownTitle;
    this.itemTextLayout = itemTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_breakdown_service_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_breakdown_arrow;
      ImageView itemBreakdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemBreakdownArrow == null) {
        break missingId;
      }

      // This cast comes after the arrow lookup, so with both a missing arrow and a root of another
      // type the missing-id NullPointerException is thrown rather than ClassCastException.
      ConstraintLayout itemBreakdownRoot = (ConstraintLayout) rootView;

      id = R.id.item_breakdown_image;
      ImageView itemBreakdownImage = ViewBindings.findChildViewById(rootView, id);
      if (itemBreakdownImage == null) {
        break missingId;
      }

      id = R.id.item_breakdown_subtitle;
      TextView itemBreakdownSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBreakdownSubtitle == null) {
        break missingId;
      }

      id = R.id.item_breakdown_title;
      TextView itemBreakdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBreakdownTitle == null) {
        break missingId;
      }

      id = R.id.item_text_layout;
      LinearLayout itemTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTextLayout == null) {
        break missingId;
      }

      return new ServiceSelectionBinding((ConstraintLayout) rootView, itemBreakdownArrow,
          itemBreakdownRoot, itemBreakdownImage, itemBreakdownSubtitle, itemBreakdownTitle,
          itemTextLayout);
    }
    // For a row included by another binding, rootView is the included view, so the message names
    // the child id missing inside the row rather than the include id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
