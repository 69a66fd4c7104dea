/*
 * Gives typed access to the 25 child views of the dialog_club_card layout, under its
 * ConstraintLayout root. The only entry points are inflate, which takes the parent explicitly and
 * then calls bind, and bind itself. bind looks up each view by id in a fixed order and either
 * returns a fully populated binding or throws a NullPointerException naming the first absent id.
 * No field can be null in a returned binding, so callers need no null checks. A layout variant
 * lacking any one of these ids cannot be bound at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import de.renmeno.mobile.galmenia.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout "dialog_club_card".
 */
public final class DialogClubCardBinding implements ViewBinding {
  /**
   * No public field mirrors the root here; it is reachable only through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * view with ID "ui_barcodes_background"
   */
  public final FrameLayout barcodesBackground;

  /**
   * view with ID "uiCardContainer"
   */
  public final ConstraintLayout cardContainer;

  /**
   * view with ID "uiCloseButton"
   */
  public final ImageButton closeButton;

  /**
   * view with ID "uiCompanyMemberName"
   */
  public final TextView companyMemberName;

  /**
   * view with ID "uiDataBarImage"
   */
  public final ImageView dataBarImage;

  /**
   * view with ID "ui_databar"
   */
  public final ImageView dataBar;

  /**
   * view with ID "ui_databar_bg"
   */
  public final View dataBarBackground;

  /**
   * view with ID "ui_datamatrix"
   */
  public final ImageView dataMatrix;

  /**
   * view with ID "ui_datamatrix_full"
   */
  public final ImageView dataMatrixFull;

  /**
   * view with ID "uiErrorMessage"
   */
  public final TextView errorMessage;

  /**
   * view with ID "uiErrorMessageContainer"
   */
  public final ConstraintLayout errorMessageContainer;

  /**
   * view with ID "uiFiaLogo"
   */
  public final ImageView fiaLogo;

  /**
   * view with ID "uiLogo"
   */
  public final ImageView logo;

  /**
   * view with ID "uiMainName"
   */
  public final TextView mainName;

  /**
   * view with ID "uiMemberId"
   */
  public final TextView memberId;

  /**
   * view with ID "uiMemberIdLabel"
   */
  public final TextView memberIdLabel;

  /**
   * view with ID "ui_membership_barrier"
   */
  public final Barrier membershipBarrier;

  /**
   * view with ID "uiMembershipLogo"
   */
  public final ImageView membershipLogo;

  /**
   * view with ID "uiMembershipType"
   */
  public final TextView membershipType;

  /**
   * view with ID "uiMembershipTypeBackground"
   */
  public final View membershipTypeBackground;

  /**
   * view with ID "uiNoMembershipWarning"
   */
  public final TextView noMembershipWarning;

  /**
   * view with ID "uiSecurityAnimation"
   */
  public final LottieAnimationView securityAnimation;

  /**
   * view with ID "uiShowYourCardLogo"
   */
  public final ImageView showYourCardLogo;

  /**
   * view with ID "uiValidUntil"
   */
  public final TextView validUntil;

  /**
   * view with ID "uiValidUntilLabel"
   */
  public final TextView validUntilLabel;

  /**
   * The constructor is private, so instances come only from bind, which guarantees each argument
   * is non-null. The argument order must match the call in bind, because several neighbours share
   * a type: dataBarImage, dataBar, dataMatrix and dataMatrixFull are all ImageView, so a swap
   * would still compile.
   */
  private DialogClubCardBinding(ConstraintLayout rootView, FrameLayout barcodesBackground,
      ConstraintLayout cardContainer, ImageButton closeButton, TextView companyMemberName,
      ImageView dataBarImage, ImageView dataBar, View dataBarBackground, ImageView dataMatrix,
      ImageView dataMatrixFull, TextView errorMessage, ConstraintLayout errorMessageContainer,
      ImageView fiaLogo, ImageView logo, TextView mainName, TextView memberId,
      TextView memberIdLabel, Barrier membershipBarrier, ImageView membershipLogo,
      TextView membershipType, View membershipTypeBackground, TextView noMembershipWarning,
      LottieAnimationView securityAnimation, ImageView showYourCardLogo, TextView validUntil,
      TextView validUntilLabel) {
    // The fields are final, so a binding always points at the views found during its own bind; a
    // re-inflated tree needs a new binding.
    this.rootView = rootView;
    this.barcodesBackground = barcodesBackground;
    this.cardContainer = cardContainer;
    this.closeButton = closeButton;
    this.companyMemberName = companyMemberName;
    this.dataBarImage = dataBarImage;
    this.dataBar = dataBar;
    this.dataBarBackground = dataBarBackground;
    this.dataMatrix = dataMatrix;
    this.dataMatrixFull = dataMatrixFull;
    this.errorMessage = errorMessage;
    this.errorMessageContainer = errorMessageContainer;
    this.fiaLogo = fiaLogo;
    this.logo = logo;
    this.mainName = mainName;
    this.memberId = memberId;
    this.memberIdLabel = memberIdLabel;
    this.membershipBarrier = membershipBarrier;
    this.membershipLogo = membershipLogo;
    this.membershipType = membershipType;
    this.membershipTypeBackground = membershipTypeBackground;
    this.noMembershipWarning = noMembershipWarning;
    this.securityAnimation = securityAnimation;
    this.showYourCardLogo = showYourCardLogo;
    this.validUntil = validUntil;
    this.validUntilLabel = validUntilLabel;
  }

  /**
   * This is a covariant override, so callers get a ConstraintLayout rather than a View without
   * casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogClubCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the root receives layout params from it. Attaching is done
    // separately below, so the inflater itself never adds the view.
    View root = inflater.inflate(R.layout.dialog_club_card, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogClubCardBinding bind(View rootView) {
    // id is declared outside the labeled block so the error path after it can still read the last
    // id tried.
    int id;
    missingId: {
      // Lookups run in the constructor's field order and the first null aborts. If both
      // ui_barcodes_background and uiValidUntilLabel were absent, the error would name only
      // ui_barcodes_background.
      id = R.id.ui_barcodes_background;
      FrameLayout barcodesBackground = ViewBindings.findChildViewById(rootView, id);
      if (barcodesBackground == null) {
        break missingId;
      }

      id = R.id.uiCardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.uiCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.uiCompanyMemberName;
      TextView companyMemberName = ViewBindings.findChildViewById(rootView, id);
      if (companyMemberName == null) {
        break missingId;
      }

      id = R.id.uiDataBarImage;
      ImageView dataBarImage = ViewBindings.findChildViewById(rootView, id);
      if (dataBarImage == null) {
        break missingId;
      }

      id = R.id.ui_databar;
      ImageView dataBar = ViewBindings.findChildViewById(rootView, id);
      if (dataBar == null) {
        break missingId;
      }

      // This view is typed as plain View, so a view of any class under this id satisfies the
      // lookup.
      id = R.id.ui_databar_bg;
      View dataBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (dataBarBackground == null) {
        break missingId;
      }

      // Both ui_datamatrix and ui_datamatrix_full are required; bind cannot produce a binding with
      // only one of them.
      id = R.id.ui_datamatrix;
      ImageView dataMatrix = ViewBindings.findChildViewById(rootView, id);
      if (dataMatrix == null) {
        break missingId;
      }

      id = R.id.ui_datamatrix_full;
      ImageView dataMatrixFull = ViewBindings.findChildViewById(rootView, id);
      if (dataMatrixFull == null) {
        break missingId;
      }

      id = R.id.uiErrorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.uiErrorMessageContainer;
      ConstraintLayout errorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageContainer == null) {
        break missingId;
      }

      id = R.id.uiFiaLogo;
      ImageView fiaLogo = ViewBindings.findChildViewById(rootView, id);
      if (fiaLogo == null) {
        break missingId;
      }

      id = R.id.uiLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.uiMainName;
      TextView mainName = ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.uiMemberId;
      TextView memberId = ViewBindings.findChildViewById(rootView, id);
      if (memberId == null) {
        break missingId;
      }

      id = R.id.uiMemberIdLabel;
      TextView memberIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberIdLabel == null) {
        break missingId;
      }

      // Barrier is a ConstraintLayout helper view, so it is found by id like any other child even
      // though it draws nothing.
      id = R.id.ui_membership_barrier;
      Barrier membershipBarrier = ViewBindings.findChildViewById(rootView, id);
      if (membershipBarrier == null) {
        break missingId;
      }

      id = R.id.uiMembershipLogo;
      ImageView membershipLogo = ViewBindings.findChildViewById(rootView, id);
      if (membershipLogo == null) {
        break missingId;
      }

      id = R.id.uiMembershipType;
      TextView membershipType = ViewBindings.findChildViewById(rootView, id);
      if (membershipType == null) {
        break missingId;
      }

      id = R.id.uiMembershipTypeBackground;
      View membershipTypeBackground = ViewBindings.findChildViewById(rootView, id);
      if (membershipTypeBackground == null) {
        break missingId;
      }

      id = R.id.uiNoMembershipWarning;
      TextView noMembershipWarning = ViewBindings.findChildViewById(rootView, id);
      if (noMembershipWarning == null) {
        break missingId;
      }

      // The declared type of the variable drives findChildViewById's generic return. A view of
      // another class under this id fails here with ClassCastException rather than returning null.
      id = R.id.uiSecurityAnimation;
      LottieAnimationView securityAnimation = ViewBindings.findChildViewById(rootView, id);
      if (securityAnimation == null) {
        break missingId;
      }

      id = R.id.uiShowYourCardLogo;
      ImageView showYourCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (showYourCardLogo == null) {
        break missingId;
      }

      id = R.id.uiValidUntil;
      TextView validUntil = ViewBindings.findChildViewById(rootView, id);
      if (validUntil == null) {
        break missingId;
      }

      id = R.id.uiValidUntilLabel;
      TextView validUntilLabel = ViewBindings.findChildViewById(rootView, id);
      if (validUntilLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of a different class throws
      // ClassCastException after all 25 lookups have succeeded.
      return new DialogClubCardBinding((ConstraintLayout) rootView, barcodesBackground, cardContainer, closeButton, companyMemberName, dataBarImage, dataBar, dataBarBackground, dataMatrix, dataMatrixFull, errorMessage, errorMessageContainer, fiaLogo, logo, mainName, memberId, memberIdLabel, membershipBarrier, membershipLogo, membershipType, membershipTypeBackground, noMembershipWarning, securityAnimation, showYourCardLogo, validUntil, validUntilLabel);
    }
    // getResourceName renders the numeric id as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
