/*
 * Binds fragment_onboarding_user_data: skip and continue buttons, a scroll view, a toolbar, a
 * fragment container and a spacer view, all under a FrameLayout root. inflate parses and
 * optionally attaches the layout before handing it to bind. bind checks the six ids in order and
 * either builds the holder or throws on the first missing one. Some fields are named differently
 * from their ids: uiToolbar becomes toolbar, and uiNotificationbarHeight becomes
 * notificationbarHeight.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingUserDataBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button skipButton;

  /**
   * Held as a plain View, so bind applies no cast and any view type with that id is accepted.
   */
  public final View notificationbarHeight;

  public final Button uiOnboardingUserContinue;

  public final ScrollView uiOnboardingUserScroll;

  public final MaterialToolbar toolbar;

  public final FragmentContainerView userFragmentContainer;

  private FragmentOnboardingUserDataBinding(FrameLayout rootView,
      Button skipButton, View notificationbarHeight,
      Button uiOnboardingUserContinue, ScrollView uiOnboardingUserScroll,
      MaterialToolbar toolbar, FragmentContainerView userFragmentContainer) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.notificationbarHeight = notificationbarHeight;
    this.uiOnboardingUserContinue = uiOnboardingUserContinue;
    this.uiOnboardingUserScroll = uiOnboardingUserScroll;
    this.toolbar = toolbar;
    this.userFragmentContainer = userFragmentContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it
   * directly.
   */
  public static FragmentOnboardingUserDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardingUserDataBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      id = R.id.skipButton;
      Button skipButton = (Button) ViewBindings.findChildViewById(rootView, R.id.skipButton);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.uiNotificationbarHeight;
      // Without a cast, this lookup can fail only by the view being absent, never by a type
      // mismatch.
      View notificationbarHeight = ViewBindings.findChildViewById(rootView, R.id.uiNotificationbarHeight);
      if (notificationbarHeight == null) {
        break missingId;
      }

      id = R.id.uiOnboardingUserContinue;
      Button uiOnboardingUserContinue = (Button) ViewBindings.findChildViewById(rootView, R.id.uiOnboardingUserContinue);
      if (uiOnboardingUserContinue == null) {
        break missingId;
      }

      id = R.id.uiOnboardingUserScroll;
      ScrollView uiOnboardingUserScroll = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.uiOnboardingUserScroll);
      if (uiOnboardingUserScroll == null) {
        break missingId;
      }

      // The toolbar is looked up by uiToolbar, not toolbar; a layout that uses the id toolbar
      // instead fails here with uiToolbar in the message.
      id = R.id.uiToolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.uiToolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userFragmentContainer;
      FragmentContainerView userFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView,
          R.id.userFragmentContainer);
      if (userFragmentContainer == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes last; a root of another type throws
      // ClassCastException only after all six lookups have passed.
      return new FragmentOnboardingUserDataBinding((FrameLayout) rootView, skipButton,
          notificationbarHeight, uiOnboardingUserContinue, uiOnboardingUserScroll, toolbar,
          userFragmentContainer);
    }
    // For a missing continue button the message names uiOnboardingUserContinue, since id was set
    // just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
