/*
 * Binds the fragment_user_data_accident layout under a ConstraintLayout root. bind looks up seven
 * child views by id: a TextView, three ClearingEditText fields, a PrefixSpinnerInputLayout, a
 * ProgressBar and a ConstraintLayout Group. It throws a NullPointerException naming the first id
 * not found. contentLayout needs no lookup because it is the root, so getRoot and contentLayout
 * return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.coreui.ClearingEditText;
import de.renmeno.coreui.PrefixSpinnerInputLayout;
import de.renmeno.mobile.galmenia.R;

public final class UserDataAccidentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callUsDirectlyText;

  /**
   * The same instance as rootView, so it can never fail to bind, and anything set on it applies to
   * the whole layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ClearingEditText emailField;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references. It is found by
   * id like any other child.
   */
  @NonNull
  public final Group userDataGroup;

  @NonNull
  public final ClearingEditText nameField;

  @NonNull
  public final PrefixSpinnerInputLayout phoneInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ClearingEditText surnameField;

  /**
   * Argument order differs from field order: contentLayout and userDataGroup come after
   * progressBar. The constructor call in bind must match this list.
   */
  private UserDataAccidentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callUsDirectlyText, @NonNull ClearingEditText emailField,
      @NonNull PrefixSpinnerInputLayout phoneInputLayout, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout, @NonNull Group userDataGroup,
      @NonNull ClearingEditText nameField, @NonNull ClearingEditText surnameField) {
    this.rootView = rootView;
    this.callUsDirectlyText = callUsDirectlyText;
    this.emailField = emailField;
    this.phoneInputLayout = phoneInputLayout;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.userDataGroup = userDataGroup;
    this.nameField = nameField;
    this.surnameField = surnameField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDataAccidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_data_accident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDataAccidentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uiCallUsDirectlyText;
      TextView callUsDirectlyText = ViewBindings.findChildViewById(rootView, id);
      if (callUsDirectlyText == null) {
        break missingId;
      }

      id = R.id.uiEmail;
      ClearingEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.uiPhoneInputLayout;
      PrefixSpinnerInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.uiProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // If the root were not a ConstraintLayout, the contentLayout cast just above would already
      // have thrown. Lookups from here on therefore run only on a ConstraintLayout root.
      id = R.id.userDataGroup;
      Group userDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (userDataGroup == null) {
        break missingId;
      }

      id = R.id.user_data_name_TI;
      ClearingEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.user_data_surname_TI;
      ClearingEditText surnameField = ViewBindings.findChildViewById(rootView, id);
      if (surnameField == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and both casts yield the same object as
      // contentLayout.
      return new UserDataAccidentBinding((ConstraintLayout) rootView, callUsDirectlyText, emailField,
          phoneInputLayout, progressBar, contentLayout, userDataGroup, nameField, surnameField);
    }
    // For example, with the name field absent, id here is R.id.user_data_name_TI, and the message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
