/*
 * Binds the terms-of-service screen: a checkbox with its label, body and headline text, an icon, a
 * continue button and a FrameLayout container. inflate creates the layout and passes its root to
 * bind. bind resolves the seven children by ID in order and gives up at the first one absent,
 * raising a NullPointerException that names that resource. No view here is optional, so each field
 * of a returned binding is non-null.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class TermsOfServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to ConstraintLayout, so any other root type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox accepted;

  @NonNull
  public final TextView acceptedLabel;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  /**
   * Container view, typed as FrameLayout. A view with this ID of an unrelated type fails the
   * lookup's cast.
   */
  @NonNull
  public final FrameLayout tosContainer;

  private TermsOfServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox accepted, @NonNull TextView acceptedLabel, @NonNull TextView body,
      @NonNull AppCompatButton continueButton, @NonNull TextView headline, @NonNull ImageView icon,
      @NonNull FrameLayout tosContainer) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.acceptedLabel = acceptedLabel;
    this.body = body;
    this.continueButton = continueButton;
    this.headline = headline;
    this.icon = icon;
    this.tosContainer = tosContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsOfServiceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has seven required lookups. For example, if the label is missing, accepted
    // is found, id is then set to acceptedLabel, the lookup returns null, and the break reports
    // acceptedLabel.
    missingId: {
      id = R.id.accepted;
      AppCompatCheckBox accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.acceptedLabel;
      TextView acceptedLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptedLabel == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The lookup's result is cast on assignment, so a continueButton view that is not an
      // AppCompatButton fails with ClassCastException, not with the missing-view error.
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tosContainer;
      FrameLayout tosContainer = ViewBindings.findChildViewById(rootView, id);
      if (tosContainer == null) {
        break missingId;
      }

      // All seven children are non-null at this point; only the root cast can still fail.
      return new TermsOfServiceBinding((ConstraintLayout) rootView, accepted, acceptedLabel, body,
          continueButton, headline, icon, tosContainer);
    }
    // id holds the first missing ID; getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
