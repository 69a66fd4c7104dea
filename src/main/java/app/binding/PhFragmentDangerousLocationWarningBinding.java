/*
 * Binds ph_fragment_dangerous_location_warning: a headline, content text, an icon and a continue
 * button under a ConstraintLayout root. inflate parses and optionally attaches the layout and
 * calls bind. bind checks content, continue button, headline and icon in that order. It either
 * returns the holder or throws a NullPointerException naming the first missing id. The fields drop
 * the uiPhWarning prefix of their ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhFragmentDangerousLocationWarningBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView warningContent;

  /**
   * An AppCompatButton, so the layout must declare that class, or one that extends it, under
   * uiPhWarningContinueButton.
   */
  public final AppCompatButton continueButton;

  public final TextView warningHeadline;

  public final ImageView warningIcon;

  private PhFragmentDangerousLocationWarningBinding(ConstraintLayout rootView,
      TextView warningContent, AppCompatButton continueButton,
      TextView warningHeadline, ImageView warningIcon) {
    this.rootView = rootView;
    this.warningContent = warningContent;
    this.continueButton = continueButton;
    this.warningHeadline = warningHeadline;
    this.warningIcon = warningIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhFragmentDangerousLocationWarningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached separately, so bind always gets this layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.ph_fragment_dangerous_location_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhFragmentDangerousLocationWarningBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      // The lookup order follows the ids alphabetically; with both headline and content missing,
      // content is reported.
      id = R.id.uiPhWarningContent;
      TextView warningContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.uiPhWarningContent);
      if (warningContent == null) {
        break missingId;
      }

      id = R.id.uiPhWarningContinueButton;
      AppCompatButton continueButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.uiPhWarningContinueButton);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.uiPhWarningHeadline;
      TextView warningHeadline = (TextView) ViewBindings.findChildViewById(rootView, R.id.uiPhWarningHeadline);
      if (warningHeadline == null) {
        break missingId;
      }

      id = R.id.uiPhWarningIcon;
      ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.uiPhWarningIcon);
      if (warningIcon == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast is the last possible failure.
      return new PhFragmentDangerousLocationWarningBinding((ConstraintLayout) rootView,
          warningContent, continueButton, warningHeadline, warningIcon);
    }
    // For example, a missing icon gives the fixed prefix followed by the full resource name ending
    // in id/uiPhWarningIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
