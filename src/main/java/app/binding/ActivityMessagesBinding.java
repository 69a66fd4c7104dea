/*
 * Binds the views of the activity_messages layout to typed final fields so callers need no
 * repeated lookups. Either inflate overload parses the layout and hands the new root to bind. bind
 * looks up the fragment container, the toolbar and the section label under that root, in that
 * order, and throws naming the first one it cannot find. On success it returns a holder that keeps
 * the root, so getRoot can hand it back to be set as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import de.renmeno.mobile.galmenia.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMessagesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FragmentContainerView container;

  public final MaterialToolbar toolbar;

  public final TextView messagesSectionLabel;

  private ActivityMessagesBinding(LinearLayout rootView,
      FragmentContainerView container, MaterialToolbar toolbar,
      TextView messagesSectionLabel) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.messagesSectionLabel = messagesSectionLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is never
   * attached.
   */
  public static ActivityMessagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  public static ActivityMessagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added separately. If inflate attached it, inflate would
    // return the parent, and bind would then receive the parent instead of this layout's root.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMessagesBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    // Each lookup records its id before searching, so a break leaves id holding exactly the view
    // that was missing.
    missingId: {
      id = R.id.container;
      FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, de.renmeno.mobile.galmenia.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiMessagesSectionLabel;
      TextView messagesSectionLabel = (TextView) ViewBindings.findChildViewById(rootView, de.renmeno.mobile.galmenia.R.id.uiMessagesSectionLabel);
      if (messagesSectionLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityMessagesBinding((LinearLayout) rootView, container, toolbar,
          messagesSectionLabel);
    }
    // getResourceName gives the full resource name; for example, a missing toolbar yields a
    // message ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
