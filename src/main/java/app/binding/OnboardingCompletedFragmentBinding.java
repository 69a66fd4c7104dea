/*
 * Binds the onboarding-completed fragment layout: a ConstraintLayout root with a button, headline,
 * image and text, all required. bind looks up the four children by id in order and throws with the
 * name of the first absent one; otherwise it returns a binding over them and the root. inflate
 * inflates the layout without attaching it, adds it to parent only when asked, and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * 'onboarding completed' fragment.<br>
 */
public final class OnboardingCompletedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completedButton;

  @NonNull
  public final TextView completedHeadline;

  @NonNull
  public final ImageView completedImage;

  @NonNull
  public final TextView completedText;

  private OnboardingCompletedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completedButton, @NonNull TextView completedHeadline,
      @NonNull ImageView completedImage, @NonNull TextView completedText) {
    this.rootView = rootView;
    this.completedButton = completedButton;
    this.completedHeadline = completedHeadline;
    this.completedImage = completedImage;
    this.completedText = completedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCompletedFragmentBinding bind(@NonNull View view) {
    int id;
    // Each id is recorded just before its lookup, so a break leaves id at the failing view: if the
    // headline is absent, the button lookup has already passed and the message names
    // uiOnboardingCompletedHeadline.
    missingId: {
      id = R.id.uiOnboardingCompletedButton;
      Button completedButton = ViewBindings.findChildViewById(view, R.id.uiOnboardingCompletedButton);
      if (completedButton == null) {
        break missingId;
      }

      id = R.id.uiOnboardingCompletedHeadline;
      TextView completedHeadline = ViewBindings.findChildViewById(view, R.id.uiOnboardingCompletedHeadline);
      if (completedHeadline == null) {
        break missingId;
      }

      id = R.id.uiOnboardingCompletedImage;
      ImageView completedImage = ViewBindings.findChildViewById(view, R.id.uiOnboardingCompletedImage);
      if (completedImage == null) {
        break missingId;
      }

      id = R.id.uiOnboardingCompletedText;
      TextView completedText = ViewBindings.findChildViewById(view, R.id.uiOnboardingCompletedText);
      if (completedText == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new OnboardingCompletedFragmentBinding((ConstraintLayout) view, completedButton,
          completedHeadline, completedImage, completedText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit the parent
    // while inflate still returns that root, which bind requires; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
