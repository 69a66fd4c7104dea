/*
 * Binds the onboarding pager screen, which has a page indicator, a shadow image, a skip label and
 * a ViewPager2. inflate creates the layout and passes its root to bind, which resolves the four
 * children by ID in a fixed order. All four are required: the first one absent ends binding with a
 * NullPointerException naming its resource, so a binding that is returned has every field
 * non-null.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.renmeno.mobile.galmenia.R;

public final class OnboardingViewPagerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WormDotsIndicator pageIndicator;

  @NonNull
  public final ImageView shadowGradient;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WormDotsIndicator pageIndicator, @NonNull ImageView shadowGradient,
      @NonNull TextView skipButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.shadowGradient = shadowGradient;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_onboarding_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path after the block knows which required view was
    // missing.
    missingId: {
      // The pageIndicator field is bound to the pageIndicatorView ID, so an error for this view
      // names pageIndicatorView rather than the field.
      id = R.id.pageIndicatorView;
      WormDotsIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.shadowGradient;
      ImageView shadowGradient = ViewBindings.findChildViewById(rootView, id);
      if (shadowGradient == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a wrong root type shows up
      // as a ClassCastException and not as a missing-view error.
      return new OnboardingViewPagerBinding((ConstraintLayout) rootView, pageIndicator,
          shadowGradient, skipButton, viewPager);
    }
    // Reached only by a break. The numeric ID is turned into its resource name, e.g. the package,
    // type and entry such as skipButton, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
