/*
 * Binds the fragment_membership_data layout, a NestedScrollView root with two child views that are
 * each bound by their own binding class. Rather than exposing those children as plain views, bind
 * wraps them in SingleViewBinding and MyAccountBinding so callers reach their inner views
 * directly. It then returns the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import de.renmeno.mobile.galmenia.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout "fragment_membership_data".
 */
public final class FragmentMembershipDataBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * view with ID "cutoutHeader"
   */
  public final SingleViewBinding cutoutHeader;

  /**
   * view with ID "membershipLinks"
   */
  public final MyAccountBinding membershipLinks;

  /**
   * The root view itself.
   */
  public final NestedScrollView scrollView;

  private FragmentMembershipDataBinding(NestedScrollView rootView, SingleViewBinding cutoutHeader,
      MyAccountBinding membershipLinks, NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cutoutHeader = cutoutHeader;
    this.membershipLinks = membershipLinks;
    this.scrollView = scrollView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentMembershipDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_membership_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMembershipDataBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cutoutHeader;
      // The id is first resolved to a plain View, and only after the null check is it passed to
      // SingleViewBinding.bind. Anything that call throws propagates directly instead of going
      // through the missing-id path below.
      View cutoutHeaderView = ViewBindings.findChildViewById(rootView, id);
      SingleViewBinding cutoutHeader;
      if (cutoutHeaderView == null) {
        break missingId;
      }
      cutoutHeader = SingleViewBinding.bind(cutoutHeaderView);

      id = R.id.membershipLinks;
      View membershipLinksView = ViewBindings.findChildViewById(rootView, id);
      MyAccountBinding membershipLinks;
      if (membershipLinksView == null) {
        break missingId;
      }
      // The same two-step pattern applies here: a missing membershipLinks id is reported below,
      // while anything thrown by MyAccountBinding.bind propagates unchanged.
      membershipLinks = MyAccountBinding.bind(membershipLinksView);

      // The root is also exposed as scrollView; a root that is not a NestedScrollView throws
      // ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentMembershipDataBinding((NestedScrollView) rootView, cutoutHeader, membershipLinks, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
