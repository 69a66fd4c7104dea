/*
 * Binds the feedback layout, a ConstraintLayout root with a toolbar and two GenericMaterialLayout
 * rows. The one-argument inflate() delegates to the three-argument one, which passes the root to
 * bind(). bind() resolves the three views in order and throws a NullPointerException naming the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.coreui.GenericMaterialLayout;
import de.renmeno.mobile.galmenia.R;

/**
 * Binds feedback: the toolbar and the e-mail and web rows.
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericMaterialLayout emailItem;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final GenericMaterialLayout webItem;

  private FeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericMaterialLayout emailItem, @NonNull MaterialToolbar toolbar,
      @NonNull GenericMaterialLayout webItem) {
    this.rootView = rootView;
    this.emailItem = emailItem;
    this.toolbar = toolbar;
    this.webItem = webItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root then has no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView, which requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order emailItem, toolbar, webItem decides which id the error reports when more
      // than one view is absent.
      id = R.id.emailItem;
      GenericMaterialLayout emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webItem;
      GenericMaterialLayout webItem = ViewBindings.findChildViewById(rootView, id);
      if (webItem == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; another root class fails this cast after all three children
      // were found.
      return new FeedbackBinding((ConstraintLayout) rootView, emailItem, toolbar, webItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
