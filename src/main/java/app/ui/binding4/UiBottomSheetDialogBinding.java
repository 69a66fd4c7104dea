/*
 * Binds ui_bottom_sheet_dialog: a LinearLayout root holding a header container with header text, a
 * close icon and a SearchEditView, plus a divider, a NestedScrollView with its content
 * LinearLayout, and a bottom Space. inflate turns the resource into a tree and passes it to bind.
 * bind resolves all eight children by id and constructs the binding only when each one is present.
 * The binding keeps no state beyond these final references, each fixed at construction.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.coreui.search.SearchEditView;

import de.renmeno.mobile.galmenia.R;

public final class UiBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id bottom_sheet_content; the id is written in snake case while the field is camel
   * case, so look for the snake-case name in the layout.
   */
  @NonNull
  public final LinearLayout bottomSheetContent;

  @NonNull
  public final NestedScrollView bottomSheetScroll;

  @NonNull
  public final View profileDivider;

  @NonNull
  public final Space uiBottomSpace;

  @NonNull
  public final ImageView uiClose;

  @NonNull
  public final TextView uiHeader;

  @NonNull
  public final LinearLayout uiHeaderContainer;

  /**
   * Typed as SearchEditView; the view with id uiSearchBox must be of that class for the assignment
   * from the lookup to succeed.
   */
  @NonNull
  public final SearchEditView uiSearchBox;

  /**
   * Private; reached only after every lookup in bind returned a view.
   */
  private UiBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetContent, @NonNull NestedScrollView bottomSheetScroll,
      @NonNull View profileDivider, @NonNull Space uiBottomSpace, @NonNull ImageView uiClose,
      @NonNull TextView uiHeader, @NonNull LinearLayout uiHeaderContainer,
      @NonNull SearchEditView uiSearchBox) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetScroll = bottomSheetScroll;
    this.profileDivider = profileDivider;
    this.uiBottomSpace = uiBottomSpace;
    this.uiClose = uiClose;
    this.uiHeader = uiHeader;
    this.uiHeaderContainer = uiHeaderContainer;
    this.uiSearchBox = uiSearchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here. The root is added to it afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is content, scroll, divider, space, close, header, header container, search box.
    // For example, with only uiClose and uiSearchBox missing, the exception names uiClose.
    missingId: {
      id = R.id.bottom_sheet_content;
      LinearLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_scroll;
      NestedScrollView bottomSheetScroll = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetScroll == null) {
        break missingId;
      }

      id = R.id.profileDivider;
      View profileDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider == null) {
        break missingId;
      }

      id = R.id.uiBottomSpace;
      Space uiBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (uiBottomSpace == null) {
        break missingId;
      }

      id = R.id.uiClose;
      ImageView uiClose = ViewBindings.findChildViewById(rootView, id);
      if (uiClose == null) {
        break missingId;
      }

      id = R.id.uiHeader;
      TextView uiHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiHeader == null) {
        break missingId;
      }

      id = R.id.uiHeaderContainer;
      LinearLayout uiHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiHeaderContainer == null) {
        break missingId;
      }

      id = R.id.uiSearchBox;
      SearchEditView uiSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchBox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight children were found.
      return new UiBottomSheetDialogBinding((LinearLayout) rootView, bottomSheetContent,
          bottomSheetScroll, profileDivider, uiBottomSpace, uiClose, uiHeader, uiHeaderContainer,
          uiSearchBox);
    }
    // getResourceName gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
