/*
 * Wraps the fragment_webview layout: a LinearLayout root holding a progress bar, a toolbar and a
 * WebView. inflate builds the tree from the resource and passes it to bind, which finds the three
 * children by id and constructs the binding only when all three are present.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar uiProgressBar;

  @NonNull
  public final MaterialToolbar uiToolbar;

  @NonNull
  public final WebView uiWebView;

  /**
   * Called only from bind, once all three lookups returned non-null views.
   */
  private FragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar uiProgressBar, @NonNull MaterialToolbar uiToolbar,
      @NonNull WebView uiWebView) {
    this.rootView = rootView;
    this.uiProgressBar = uiProgressBar;
    this.uiToolbar = uiToolbar;
    this.uiWebView = uiWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout params during inflation; when attachToParent is true it must
   * also be non-null, because the root is added to it afterwards.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order progress bar, toolbar, web view; the first missing one is the id named
    // in the exception.
    missingId: {
      id = R.id.uiProgressBar;
      ProgressBar uiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uiProgressBar == null) {
        break missingId;
      }

      id = R.id.uiToolbar;
      MaterialToolbar uiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uiToolbar == null) {
        break missingId;
      }

      id = R.id.uiWebView;
      WebView uiWebView = ViewBindings.findChildViewById(rootView, id);
      if (uiWebView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another type passes
      // every lookup and only then fails with ClassCastException.
      return new FragmentWebviewBinding((LinearLayout) rootView, uiProgressBar, uiToolbar, uiWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
