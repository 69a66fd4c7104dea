/*
 * Binds the layout_prefix_spinner_input layout, whose ConstraintLayout root holds eight required
 * children: a bottom sheet spinner, a text input layout with its edit text, hint and error text
 * views, a background view, a vertical divider and a bottom bar image. inflate creates the tree
 * and hands it to bind. bind looks up each child by id in a fixed order and either builds the
 * binding with all eight or throws. Callers then reach the views through the public fields; the
 * binding holds no other state.
 */
package app.ui.binding4;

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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.renmeno.coreui.BottomSheetSpinner;

import de.renmeno.mobile.galmenia.R;

public final class LayoutPrefixSpinnerInputBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; all public fields point at views found under this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView uiBottomBar;

  @NonNull
  public final BottomSheetSpinner uiBottomSheetSpinner;

  @NonNull
  public final TextInputEditText uiEditText;

  @NonNull
  public final TextView uiError;

  @NonNull
  public final TextView uiHint;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View uiInputBackground;

  @NonNull
  public final TextInputLayout uiTextInputLayout;

  @NonNull
  public final View uiVerticalDivider;

  /**
   * Reached only through bind, with every argument already checked for null.
   */
  private LayoutPrefixSpinnerInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView uiBottomBar, @NonNull BottomSheetSpinner uiBottomSheetSpinner,
      @NonNull TextInputEditText uiEditText, @NonNull TextView uiError, @NonNull TextView uiHint,
      @NonNull View uiInputBackground, @NonNull TextInputLayout uiTextInputLayout,
      @NonNull View uiVerticalDivider) {
    this.rootView = rootView;
    this.uiBottomBar = uiBottomBar;
    this.uiBottomSheetSpinner = uiBottomSheetSpinner;
    this.uiEditText = uiEditText;
    this.uiError = uiError;
    this.uiHint = uiHint;
    this.uiInputBackground = uiInputBackground;
    this.uiTextInputLayout = uiTextInputLayout;
    this.uiVerticalDivider = uiVerticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the inflated root is added to parent; a null parent in that case
   * makes addView throw NullPointerException.
   */
  @NonNull
  public static LayoutPrefixSpinnerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_prefix_spinner_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrefixSpinnerInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With eight lookups, a tree missing both uiError and uiHint reports only uiError, because
    // uiError is checked first and the block is left at once.
    missingId: {
      id = R.id.uiBottomBar;
      ImageView uiBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (uiBottomBar == null) {
        break missingId;
      }

      id = R.id.uiBottomSheetSpinner;
      BottomSheetSpinner uiBottomSheetSpinner = ViewBindings.findChildViewById(rootView, id);
      if (uiBottomSheetSpinner == null) {
        break missingId;
      }

      id = R.id.uiEditText;
      TextInputEditText uiEditText = ViewBindings.findChildViewById(rootView, id);
      if (uiEditText == null) {
        break missingId;
      }

      id = R.id.uiError;
      TextView uiError = ViewBindings.findChildViewById(rootView, id);
      if (uiError == null) {
        break missingId;
      }

      id = R.id.uiHint;
      TextView uiHint = ViewBindings.findChildViewById(rootView, id);
      if (uiHint == null) {
        break missingId;
      }

      id = R.id.uiInputBackground;
      View uiInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (uiInputBackground == null) {
        break missingId;
      }

      id = R.id.uiTextInputLayout;
      TextInputLayout uiTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiTextInputLayout == null) {
        break missingId;
      }

      id = R.id.uiVerticalDivider;
      View uiVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (uiVerticalDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step, so a differently typed root with all
      // children present fails here with ClassCastException.
      return new LayoutPrefixSpinnerInputBinding((ConstraintLayout) rootView, uiBottomBar,
          uiBottomSheetSpinner, uiEditText, uiError, uiHint, uiInputBackground, uiTextInputLayout,
          uiVerticalDivider);
    }
    // id still holds the value assigned just before the failed lookup, and that value is resolved
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
