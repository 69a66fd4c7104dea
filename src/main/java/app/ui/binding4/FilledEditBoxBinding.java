/*
 * Gives typed access to the edit text and its text input layout from filled_edit_box. The layout's
 * views are added straight into parent rather than inflated detached, and the binding's root is
 * that parent, not a view of the layout. bind accepts any view and throws NullPointerException
 * naming the first ID it cannot find.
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

/**
 * Binds a layout inflated into a parent. getRoot returns that parent.
 */
public final class FilledEditBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private FilledEditBoxBinding(@NonNull View rootView, @NonNull TextInputEditText editText,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilledEditBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop Java callers from passing null, so this check runs before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent.
    inflater.inflate(R.layout.filled_edit_box, parent);
    return bind(parent);
  }

  @NonNull
  public static FilledEditBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups search all of parent's children, not only those just inflated; the edit text
      // is looked up before its layout.
      id = R.id.uiEditText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.uiTextInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new FilledEditBoxBinding(rootView, editText, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
