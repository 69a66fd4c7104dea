/*
 * Collects the views of the ph_fragment_homescreen layout: a CoordinatorLayout root, a
 * NestedScrollView, a start button, two dividers and a set of FrameLayout containers. inflate
 * creates the tree from that layout and hands it to bind. bind finds each child by id in field
 * order and throws, naming the first id it cannot find. The root is both the private rootView and
 * the public coordinatorRoot, so getRoot and that field return the same object. Every public field
 * of a binding that bind returns is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class HomescreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout completeRequestContainer;

  @NonNull
  public final FrameLayout zentaTraContainer;

  /**
   * Dividers are bound as plain View, so any view type may carry these ids.
   */
  @NonNull
  public final View zentaTraDivider;

  @NonNull
  public final FrameLayout nothilfeMenuContainer;

  @NonNull
  public final View profileDivider;

  @NonNull
  public final FrameLayout profileMenuContainer;

  @NonNull
  public final FrameLayout ratingOrFeedbackContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout serviceRequestContainer;

  @NonNull
  public final AppCompatButton startNewBreakdownRequest;

  /**
   * A separate required container from startNewBreakdownRequestContainer; bind looks up both, this
   * one first.
   */
  @NonNull
  public final FrameLayout startNewBreakdownRequestBufforContainer;

  @NonNull
  public final FrameLayout startNewBreakdownRequestContainer;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a lookup, so it can never
   * be the id named in the missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final FrameLayout weiteresMenuContainer;

  private HomescreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout completeRequestContainer,
      @NonNull FrameLayout zentaTraContainer, @NonNull View zentaTraDivider,
      @NonNull FrameLayout nothilfeMenuContainer, @NonNull View profileDivider,
      @NonNull FrameLayout profileMenuContainer, @NonNull FrameLayout ratingOrFeedbackContainer,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout serviceRequestContainer,
      @NonNull AppCompatButton startNewBreakdownRequest,
      @NonNull FrameLayout startNewBreakdownRequestBufforContainer,
      @NonNull FrameLayout startNewBreakdownRequestContainer,
      @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull FrameLayout weiteresMenuContainer) {
    this.rootView = rootView;
    this.completeRequestContainer = completeRequestContainer;
    this.zentaTraContainer = zentaTraContainer;
    this.zentaTraDivider = zentaTraDivider;
    this.nothilfeMenuContainer = nothilfeMenuContainer;
    this.profileDivider = profileDivider;
    this.profileMenuContainer = profileMenuContainer;
    this.ratingOrFeedbackContainer = ratingOrFeedbackContainer;
    this.scrollView = scrollView;
    this.serviceRequestContainer = serviceRequestContainer;
    this.startNewBreakdownRequest = startNewBreakdownRequest;
    this.startNewBreakdownRequestBufforContainer = startNewBreakdownRequestBufforContainer;
    this.startNewBreakdownRequestContainer = startNewBreakdownRequestContainer;
    this.coordinatorRoot = coordinatorRoot;
    this.weiteresMenuContainer = weiteresMenuContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ph_fragment_homescreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was attached stays in parent.
    return bind(root);
  }

  @NonNull
  public static HomescreenBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // The first null among the lookups decides the reported id. For example, if both
      // profileDivider and weiteresMenuContainer were absent, only profileDivider would be named.
      FrameLayout completeRequestContainer = ViewBindings.findChildViewById(rootView, R.id.completeRequestContainer);
      if (completeRequestContainer == null) {
        id = R.id.completeRequestContainer;
        break missingId;
      }
      FrameLayout zentaTraContainer = ViewBindings.findChildViewById(rootView, R.id.zentaTraContainer);
      if (zentaTraContainer == null) {
        id = R.id.zentaTraContainer;
        break missingId;
      }
      View zentaTraDivider = ViewBindings.findChildViewById(rootView, R.id.zentaTraDivider);
      if (zentaTraDivider == null) {
        id = R.id.zentaTraDivider;
        break missingId;
      }
      FrameLayout nothilfeMenuContainer = ViewBindings.findChildViewById(rootView, R.id.nothilfeMenuContainer);
      if (nothilfeMenuContainer == null) {
        id = R.id.nothilfeMenuContainer;
        break missingId;
      }
      View profileDivider = ViewBindings.findChildViewById(rootView, R.id.profileDivider);
      if (profileDivider == null) {
        id = R.id.profileDivider;
        break missingId;
      }
      FrameLayout profileMenuContainer = ViewBindings.findChildViewById(rootView, R.id.profileMenuContainer);
      if (profileMenuContainer == null) {
        id = R.id.profileMenuContainer;
        break missingId;
      }
      FrameLayout ratingOrFeedbackContainer = ViewBindings.findChildViewById(rootView, R.id.ratingOrFeedbackContainer);
      if (ratingOrFeedbackContainer == null) {
        id = R.id.ratingOrFeedbackContainer;
        break missingId;
      }
      // This id comes from the com.elronex R class rather than the app's own, so the lookup and
      // the error message both depend on that package keeping the id.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, com.elronex.R.id.scrollView);
      if (scrollView == null) {
        id = com.elronex.R.id.scrollView;
        break missingId;
      }
      FrameLayout serviceRequestContainer = ViewBindings.findChildViewById(rootView, R.id.serviceRequestContainer);
      if (serviceRequestContainer == null) {
        id = R.id.serviceRequestContainer;
        break missingId;
      }
      AppCompatButton startNewBreakdownRequest = ViewBindings.findChildViewById(rootView, R.id.startNewBreakdownRequest);
      if (startNewBreakdownRequest == null) {
        id = R.id.startNewBreakdownRequest;
        break missingId;
      }
      FrameLayout startNewBreakdownRequestBufforContainer = ViewBindings.findChildViewById(rootView, R.id.startNewBreakdownRequestBufforContainer);
      if (startNewBreakdownRequestBufforContainer == null) {
        id = R.id.startNewBreakdownRequestBufforContainer;
        break missingId;
      }
      FrameLayout startNewBreakdownRequestContainer = ViewBindings.findChildViewById(rootView, R.id.startNewBreakdownRequestContainer);
      if (startNewBreakdownRequestContainer == null) {
        id = R.id.startNewBreakdownRequestContainer;
        break missingId;
      }
      // The cast sits between the last two lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException here even if weiteresMenuContainer is also absent, because that lookup
      // never runs.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;
      FrameLayout weiteresMenuContainer = ViewBindings.findChildViewById(rootView, R.id.weiteresMenuContainer);
      if (weiteresMenuContainer == null) {
        id = R.id.weiteresMenuContainer;
        break missingId;
      }
      // Reached only when all thirteen lookups returned non-null; the root is cast a second time
      // for rootView.
      return new HomescreenBinding((CoordinatorLayout) rootView, completeRequestContainer,
          zentaTraContainer, zentaTraDivider, nothilfeMenuContainer, profileDivider,
          profileMenuContainer, ratingOrFeedbackContainer, scrollView, serviceRequestContainer,
          startNewBreakdownRequest, startNewBreakdownRequestBufforContainer,
          startNewBreakdownRequestContainer, coordinatorRoot, weiteresMenuContainer);
    }
    // The saved id may come from either R class, as with scrollView. getResourceName resolves it
    // through the root's Resources and throws Resources.NotFoundException if those resources do
    // not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
