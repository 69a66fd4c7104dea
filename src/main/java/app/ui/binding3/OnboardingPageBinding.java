/*
 * Holds typed references to the views of one onboarding page so callers skip repeated ID lookups.
 * inflate builds the layout and hands its root to bind. bind resolves each child by ID and stops
 * with a NullPointerException naming the first required view that is absent; otherwise it stores
 * every view in a final field. Some views are optional and are stored as null when the layout
 * lacks them, so callers must check those fields before use.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class OnboardingPageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final View continueButton;

  /**
   * May be null. It is declared as a plain View, so only View methods are available without a
   * cast.
   */
  @Nullable
  public final View guideline;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @Nullable
  public final ImageView image;

  @Nullable
  public final Guideline percentGuideline;

  @NonNull
  public final View scrollGradient;

  @Nullable
  public final ScrollView scrollView;

  /**
   * Only bind calls this, and only after every required lookup has returned a non-null view.
   */
  private OnboardingPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull View continueButton, @Nullable View guideline, @NonNull TextView headline,
      @NonNull ImageView icon, @Nullable ImageView image, @Nullable Guideline percentGuideline,
      @NonNull View scrollGradient, @Nullable ScrollView scrollView) {
    this.rootView = rootView;
    this.body = body;
    this.continueButton = continueButton;
    this.guideline = guideline;
    this.headline = headline;
    this.icon = icon;
    this.image = image;
    this.percentGuideline = percentGuideline;
    this.scrollGradient = scrollGradient;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout parameters, but attachToRoot is false so the
    // call returns the layout's own root rather than the parent, which is what bind expects.
    // Attaching is done separately below, so when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageBinding bind(@NonNull View rootView) {
    // guideline, image, percentGuideline and scrollView are optional and may be null.
    int id;
    // The labeled block sends any missing required view straight to the error path. id always
    // holds the ID of the last required lookup, so the message names the first one missing. For
    // example, if headline is absent the error names headline, even though body and continueButton
    // were found.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.continueButton;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Optional lookups neither update id nor break, so a null result is simply stored and
      // binding goes on.
      View guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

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

      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);

      Guideline percentGuideline = ViewBindings.findChildViewById(rootView, R.id.percentGuideline);

      id = R.id.scrollGradient;
      View scrollGradient = ViewBindings.findChildViewById(rootView, id);
      if (scrollGradient == null) {
        break missingId;
      }

      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);

      // The cast runs only after all required children were found.
      return new OnboardingPageBinding((ConstraintLayout) rootView, body, continueButton, guideline,
          headline, icon, image, percentGuideline, scrollGradient, scrollView);
    }
    // getResourceName turns the numeric ID held in id into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
