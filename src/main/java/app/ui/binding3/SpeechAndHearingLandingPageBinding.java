/*
 * Binds a landing page whose root is a NestedScrollView, holding an image, an info container and
 * two AppCompat buttons. inflate creates the layout and forwards its root to bind, which looks up
 * the four children by ID. Each child is required, so a missing one ends binding with a
 * NullPointerException that names its resource. getRoot returns the scroll view typed as
 * NestedScrollView, so callers need no cast.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class SpeechAndHearingLandingPageBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so the layout's top-level element must be that type
   * or a subclass.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView impairmentImage;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final AppCompatButton primaryAction;

  @NonNull
  public final AppCompatButton secondaryAction;

  private SpeechAndHearingLandingPageBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView impairmentImage, @NonNull LinearLayout layoutInfo,
      @NonNull AppCompatButton primaryAction, @NonNull AppCompatButton secondaryAction) {
    this.rootView = rootView;
    this.impairmentImage = impairmentImage;
    this.layoutInfo = layoutInfo;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechAndHearingLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_speech_and_hearing_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechAndHearingLandingPageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order. The first null stops the rest, and id still names the failed
    // lookup for the message below.
    missingId: {
      id = R.id.impairmentImage;
      ImageView impairmentImage = ViewBindings.findChildViewById(rootView, id);
      if (impairmentImage == null) {
        break missingId;
      }

      // Here the IDs are snake_case (layout_info, primary_action, secondary_action) while the
      // fields are camelCase, so error messages show the snake_case names.
      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.primary_action;
      // The generic lookup casts on assignment, so a view with this ID that is not an
      // AppCompatButton fails with ClassCastException instead of being treated as missing.
      AppCompatButton primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.secondary_action;
      AppCompatButton secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      // Runs only once all four required views are non-null.
      return new SpeechAndHearingLandingPageBinding((NestedScrollView) rootView, impairmentImage,
          layoutInfo, primaryAction, secondaryAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
