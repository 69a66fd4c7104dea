/*
 * Binds the fragment_delete_account layout, whose root is a ViewAnimator, to typed fields for a
 * headline, a body, an icon, two Space views, and the cancel, close and continue views. inflate
 * inflates with the parent for layout params, attaches only on request, and calls bind. bind
 * resolves the eight child ids in order and exposes the root both through getRoot and the animator
 * field, or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * A view binding class for the layout "fragment_delete_account".
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  private final ViewAnimator rootView;

  /**
   * The root view itself.
   */
  public final ViewAnimator animator;

  /**
   * view with ID "uiDeleteAccountBody"
   */
  public final AppCompatTextView deleteAccountBody;

  /**
   * view with ID "uiDeleteAccountCancel"
   */
  public final AppCompatButton cancelButton;

  /**
   * view with ID "uiDeleteAccountClose"
   */
  public final ImageView closeButton;

  /**
   * view with ID "uiDeleteAccountContinue"
   */
  public final AppCompatButton continueButton;

  /**
   * view with ID "uiDeleteAccountHeadline"
   */
  public final AppCompatTextView headline;

  /**
   * view with ID "uiDeleteAccountIcon"
   */
  public final ImageView icon;

  /**
   * view with ID "uiDeleteAccountIconSpaceAbove"
   */
  public final Space iconSpaceAbove;

  /**
   * view with ID "uiDeleteAccountIconSpaceBelow"
   */
  public final Space iconSpaceBelow;

  /**
   * The parameter order differs from the field order: the root comes first and again last as
   * animator. A call must therefore pass the same ViewAnimator in both positions, as bind does.
   */
  private FragmentDeleteAccountBinding(ViewAnimator rootView, AppCompatTextView deleteAccountBody,
      AppCompatButton cancelButton, ImageView closeButton, AppCompatButton continueButton,
      AppCompatTextView headline, ImageView icon, Space iconSpaceAbove, Space iconSpaceBelow,
      ViewAnimator animator) {
    this.rootView = rootView;
    this.deleteAccountBody = deleteAccountBody;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.headline = headline;
    this.icon = icon;
    this.iconSpaceAbove = iconSpaceAbove;
    this.iconSpaceBelow = iconSpaceBelow;
    this.animator = animator;
  }

  @Override
  public ViewAnimator getRoot() {
    return rootView;
  }

  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params to the root; the view is added to it solely through the
    // addView call below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeleteAccountBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups proceed in declaration order. With uiDeleteAccountBody present but
      // uiDeleteAccountCancel missing, id is left at the cancel id and the exception reports it.
      id = R.id.uiDeleteAccountBody;
      AppCompatTextView deleteAccountBody = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBody == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccountCancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccountClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccountContinue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccountHeadline;
      AppCompatTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccountIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Both spacer ids are mandatory; a layout without either one fails binding, although a Space
      // draws nothing.
      id = R.id.uiDeleteAccountIconSpaceAbove;
      Space iconSpaceAbove = ViewBindings.findChildViewById(rootView, id);
      if (iconSpaceAbove == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccountIconSpaceBelow;
      Space iconSpaceBelow = ViewBindings.findChildViewById(rootView, id);
      if (iconSpaceBelow == null) {
        break missingId;
      }

      // The root doubles as the animator field; the cast throws ClassCastException if the root is
      // not a ViewAnimator.
      ViewAnimator animator = (ViewAnimator) rootView;

      return new FragmentDeleteAccountBinding((ViewAnimator) rootView, deleteAccountBody, cancelButton, closeButton, continueButton, headline, icon, iconSpaceAbove, iconSpaceBelow, animator);
    }
    // This is only reached by break, and id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
