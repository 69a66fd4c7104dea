/*
 * Binds activity_user_data: a fragment container and a material toolbar found under a LinearLayout
 * root. Both inflate overloads end in bind. bind returns the holder only when both views exist and
 * otherwise throws naming the one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The field name differs from its layout id, fragment_user_data; bind maps that id to this
   * field.
   */
  public final FragmentContainerView userDataFragmentContainer;

  public final MaterialToolbar toolbar;

  private ActivityUserDataBinding(LinearLayout rootView,
      FragmentContainerView userDataFragmentContainer, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.userDataFragmentContainer = userDataFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false.
   */
  public static ActivityUserDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserDataBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      id = R.id.fragment_user_data;
      FragmentContainerView userDataFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragment_user_data);
      if (userDataFragmentContainer == null) {
        break missingId;
      }

      // The toolbar is checked only after the container lookup succeeds, so a layout missing both
      // views reports fragment_user_data.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityUserDataBinding((LinearLayout) rootView, userDataFragmentContainer,
          toolbar);
    }
    // Every path into this point sets id before breaking; the resource name is resolved only on
    // this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
