/*
 * Binds the li_generic_material_layout item. Its ConstraintLayout root, also exposed as layout,
 * holds left and right icons, a separator, a text container, and label, main and sub text views.
 * inflate without a parent delegates to the full inflate, which creates the tree and calls bind.
 * bind reads the root as layout first, then resolves seven children by id in a fixed order, and
 * builds the binding only if all of them are found.
 */
package app.ui.binding4;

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

public final class LiGenericMaterialLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as layout once bind has run.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final View separator;

  /**
   * Looked up as a LinearLayout; the text views below are separate fields found by their own ids,
   * not through this container.
   */
  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvLabelText;

  @NonNull
  public final TextView tvMainText;

  @NonNull
  public final TextView tvSubText;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as layout.
   */
  private LiGenericMaterialLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivLeftIcon,
      @NonNull ImageView ivRightIcon, @NonNull View separator,
      @NonNull LinearLayout textContainer, @NonNull TextView tvLabelText,
      @NonNull TextView tvMainText, @NonNull TextView tvSubText) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.separator = separator;
    this.textContainer = textContainer;
    this.tvLabelText = tvLabelText;
    this.tvMainText = tvMainText;
    this.tvSubText = tvSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout params from a container and
   * is not attached.
   */
  @NonNull
  public static LiGenericMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiGenericMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. Attaching is done by addView
    // below, so bind receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.li_generic_material_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiGenericMaterialLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in order. If, for example, ivRightIcon and tvSubText are both absent, the
    // exception names ivRightIcon, because the block is left at the first failure.
    missingId: {
      // The cast runs before the lookups, so a root of the wrong type raises ClassCastException
      // before any id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvLabelText;
      TextView tvLabelText = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelText == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      return new LiGenericMaterialLayoutBinding((ConstraintLayout) rootView, layout, ivLeftIcon,
          ivRightIcon, separator, textContainer, tvLabelText, tvMainText, tvSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
