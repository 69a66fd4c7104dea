/*
 * Holds the views of the ph_fragment_request_summary layout under a ConstraintLayout root. These
 * are a toolbar, a scroll view, a recycler view, a label, and confirm and cancel buttons with a
 * container. inflate builds the tree and bind resolves the seven children by id in field order,
 * returning a binding only if each one is found. The first absent id is turned into its resource
 * name and thrown. The root is cast to ConstraintLayout only after all lookups pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import de.renmeno.mobile.galmenia.R;

public final class RequestSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout confirmButtonContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Declared as MaterialTextView, so the element under uiKeepPhoneLabel must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView keepPhoneLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by uiToolbar, not by the R.id.toolbar used in FragmentServiceRequestBinding and
   * ServiceRequestUserDataBinding.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private RequestSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout confirmButtonContainer, @NonNull NestedScrollView scrollView,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull MaterialTextView keepPhoneLabel, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.confirmButtonContainer = confirmButtonContainer;
    this.scrollView = scrollView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.keepPhoneLabel = keepPhoneLabel;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.ph_fragment_request_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestSummaryBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // The lookup order sets which id is reported. A layout lacking both confirmButtonContainer
      // and uiToolbar names confirmButtonContainer.
      FrameLayout confirmButtonContainer = ViewBindings.findChildViewById(rootView, R.id.confirmButtonContainer);
      if (confirmButtonContainer == null) {
        id = R.id.confirmButtonContainer;
        break missingId;
      }
      // This id comes from the com.elronex R class, as in HomescreenBinding, so the layout has
      // to reference that package's id.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, com.elronex.R.id.scrollView);
      if (scrollView == null) {
        id = com.elronex.R.id.scrollView;
        break missingId;
      }
      Button cancelButton = ViewBindings.findChildViewById(rootView, R.id.uiCancelButton);
      if (cancelButton == null) {
        id = R.id.uiCancelButton;
        break missingId;
      }
      Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.uiConfirmButton);
      if (confirmButton == null) {
        id = R.id.uiConfirmButton;
        break missingId;
      }
      MaterialTextView keepPhoneLabel = ViewBindings.findChildViewById(rootView, R.id.uiKeepPhoneLabel);
      if (keepPhoneLabel == null) {
        id = R.id.uiKeepPhoneLabel;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.uiRecyclerView);
      if (recyclerView == null) {
        id = R.id.uiRecyclerView;
        break missingId;
      }
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.uiToolbar);
      if (toolbar == null) {
        id = R.id.uiToolbar;
        break missingId;
      }
      // Reached only after all seven lookups succeed. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new RequestSummaryBinding((ConstraintLayout) rootView, confirmButtonContainer,
          scrollView, cancelButton, confirmButton, keepPhoneLabel, recyclerView, toolbar);
    }
    // Resolves the id to its resource name for the message, or throws Resources.NotFoundException
    // if it cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
