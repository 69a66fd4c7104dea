/*
 * Binds the reverse-styles variant of the text field layout, holding the same TextInputEditText
 * and TextInputLayout pair under the same IDs. inflate adds the views into the required parent and
 * binds that parent as the root. bind resolves the edit text first, then the input layout, and
 * throws for the first absent one.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.renmeno.mobile.galmenia.R;

public final class ConfigurableEditTextReverseStylesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  private ConfigurableEditTextReverseStylesBinding(@NonNull View rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigurableEditTextReverseStylesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent and returns it, so the binding's root is
    // the caller's parent rather than a new view.
    inflater.inflate(R.layout.configurable_edit_text_reverse_styles, parent);
    return bind(parent);
  }

  @NonNull
  public static ConfigurableEditTextReverseStylesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.uiEditText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.uiTextInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new ConfigurableEditTextReverseStylesBinding(rootView, editText, inputLayout);
    }
    // Only reached by a break; for example, a layout missing both children reports uiEditText,
    // because that lookup runs first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
