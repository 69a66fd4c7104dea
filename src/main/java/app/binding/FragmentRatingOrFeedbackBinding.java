/*
 * Binds fragment_rating_or_feedback: an image, a title, positive and negative buttons and an
 * included divider layout, all under a ConstraintLayout root. bind finds the divider view first
 * and wraps it in its own DividerBinding. It then checks the remaining views in order, throwing at
 * the first missing id. layout and getRoot return the same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRatingOrFeedbackBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: the divider id marks an included layout whose children
   * are bound by DividerBinding.
   */
  public final DividerBinding divider;

  public final ImageView image;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  public final ConstraintLayout layout;

  public final TextView primaryServiceTitle;

  public final Button uiButtonNegative;

  public final Button uiButtonPositive;

  private FragmentRatingOrFeedbackBinding(ConstraintLayout rootView,
      DividerBinding divider, ImageView image,
      TextView primaryServiceTitle, Button uiButtonNegative,
      Button uiButtonPositive, ConstraintLayout layout) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.primaryServiceTitle = primaryServiceTitle;
    this.uiButtonNegative = uiButtonNegative;
    this.uiButtonPositive = uiButtonPositive;
    this.layout = layout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRatingOrFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rating_or_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRatingOrFeedbackBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is fetched as a plain View and passed to DividerBinding.bind, which binds that
      // layout's own children.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }
      // This runs before the other lookups, so whatever DividerBinding.bind throws surfaces ahead
      // of a missing image or button.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.primaryServiceTitle;
      TextView primaryServiceTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.primaryServiceTitle);
      if (primaryServiceTitle == null) {
        break missingId;
      }

      id = R.id.uiButtonNegative;
      Button uiButtonNegative = (Button) ViewBindings.findChildViewById(rootView, R.id.uiButtonNegative);
      if (uiButtonNegative == null) {
        break missingId;
      }

      id = R.id.uiButtonPositive;
      Button uiButtonPositive = (Button) ViewBindings.findChildViewById(rootView, R.id.uiButtonPositive);
      if (uiButtonPositive == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as layout, so this step can fail only by
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The constructor takes layout last although the field is declared third; the arguments
      // follow the parameter order.
      return new FragmentRatingOrFeedbackBinding((ConstraintLayout) rootView, binding_divider, image,
          primaryServiceTitle, uiButtonNegative, uiButtonPositive, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
