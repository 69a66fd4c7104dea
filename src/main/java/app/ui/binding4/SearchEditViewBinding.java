/*
 * Binds search_edit_view: a LinearLayout root that is also exposed as uiContainer. The root holds
 * an EditText, a close button frame with its icon, a left border frame and a search icon. inflate
 * creates the tree and passes it to bind. bind resolves five children by id and takes the
 * container from the root itself before building the binding.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class SearchEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEditText;

  /**
   * Same instance as rootView; bind does not look it up by id.
   */
  @NonNull
  public final LinearLayout uiContainer;

  @NonNull
  public final FrameLayout uiCloseButton;

  @NonNull
  public final ImageView uiCloseButtonIcon;

  @NonNull
  public final FrameLayout uiLeftBorder;

  @NonNull
  public final ImageView uiSearchButtonIcon;

  /**
   * Only bind constructs this, passing the root both as rootView and as uiContainer.
   */
  private SearchEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEditText, @NonNull LinearLayout uiContainer,
      @NonNull FrameLayout uiCloseButton, @NonNull ImageView uiCloseButtonIcon,
      @NonNull FrameLayout uiLeftBorder, @NonNull ImageView uiSearchButtonIcon) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.uiContainer = uiContainer;
    this.uiCloseButton = uiCloseButton;
    this.uiCloseButtonIcon = uiCloseButtonIcon;
    this.uiLeftBorder = uiLeftBorder;
    this.uiSearchButtonIcon = uiSearchButtonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view; when
    // attachToParent is true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.search_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEditViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Taken from the root after the searchEditText check, so a missing edit text is reported
      // before a wrong root type could raise ClassCastException here.
      LinearLayout uiContainer = (LinearLayout) rootView;

      // uiCloseButton is looked up separately from uiCloseButtonIcon, and both must be present.
      id = R.id.uiCloseButton;
      FrameLayout uiCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (uiCloseButton == null) {
        break missingId;
      }

      id = R.id.uiCloseButtonIcon;
      ImageView uiCloseButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiCloseButtonIcon == null) {
        break missingId;
      }

      id = R.id.uiLeftBorder;
      FrameLayout uiLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (uiLeftBorder == null) {
        break missingId;
      }

      id = R.id.uiSearchButtonIcon;
      ImageView uiSearchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchButtonIcon == null) {
        break missingId;
      }

      // All five lookups succeeded by this point; the root is cast again for the rootView
      // argument.
      return new SearchEditViewBinding((LinearLayout) rootView, searchEditText, uiContainer,
          uiCloseButton, uiCloseButtonIcon, uiLeftBorder, uiSearchButtonIcon);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
