/*
 * Holds typed references to the views of the li_checklist_item layout, a LinearLayout root with
 * eight child views. inflate() builds the layout and passes its root to bind(). bind() looks up
 * each child by id in a fixed order and fails with a NullPointerException naming the first id it
 * cannot find, so a built binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * LAYOUT: li_checklist_item.xml
 * REPRESENTS: [LinearLayout]
 */
public final class ChecklistItemBinding implements ViewBinding {
  /**
   * The root passed to bind() and returned by getRoot(); callers reach it through the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiChecklistItemNumber;

  @NonNull
  public final TextView uiChecklistItemTitle;

  @NonNull
  public final LinearLayout uiChecklistItemBulletLayout;

  @NonNull
  public final TextView uiChecklistItemText;

  @NonNull
  public final LinearLayout uiChecklistCallView;

  @NonNull
  public final TextView uiChecklistCallTitle;

  @NonNull
  public final TextView uiChecklistCallNumber;

  @NonNull
  public final View uiChecklistItemDivider;

  /**
   * Private, so instances come only from bind(), which has already checked that none of the views
   * is null.
   */
  private ChecklistItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiChecklistItemNumber, @NonNull TextView uiChecklistItemTitle,
      @NonNull LinearLayout uiChecklistItemBulletLayout, @NonNull TextView uiChecklistItemText,
      @NonNull LinearLayout uiChecklistCallView, @NonNull TextView uiChecklistCallTitle,
      @NonNull TextView uiChecklistCallNumber, @NonNull View uiChecklistItemDivider) {
    this.rootView = rootView;
    this.uiChecklistItemNumber = uiChecklistItemNumber;
    this.uiChecklistItemTitle = uiChecklistItemTitle;
    this.uiChecklistItemBulletLayout = uiChecklistItemBulletLayout;
    this.uiChecklistItemText = uiChecklistItemText;
    this.uiChecklistCallView = uiChecklistCallView;
    this.uiChecklistCallTitle = uiChecklistCallTitle;
    this.uiChecklistCallNumber = uiChecklistCallNumber;
    this.uiChecklistItemDivider = uiChecklistItemDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but without attaching, so the root's layout parameters are built
    // for that parent, and addView does the attaching. When attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.li_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on leaving the block early it still holds the id that was
    // not found. For example, if the title view is absent, id is R.id.uiChecklistItemTitle and the
    // message names that resource.
    int id;
    missingId: {
      id = R.id.uiChecklistItemNumber;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id.
      TextView uiChecklistItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (uiChecklistItemNumber == null) {
        break missingId;
      }

      id = R.id.uiChecklistItemTitle;
      TextView uiChecklistItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiChecklistItemTitle == null) {
        break missingId;
      }

      id = R.id.uiChecklistItemBulletLayout;
      LinearLayout uiChecklistItemBulletLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiChecklistItemBulletLayout == null) {
        break missingId;
      }

      id = R.id.uiChecklistItemText;
      TextView uiChecklistItemText = ViewBindings.findChildViewById(rootView, id);
      if (uiChecklistItemText == null) {
        break missingId;
      }

      id = R.id.uiChecklistCallView;
      LinearLayout uiChecklistCallView = ViewBindings.findChildViewById(rootView, id);
      if (uiChecklistCallView == null) {
        break missingId;
      }

      id = R.id.uiChecklistCallTitle;
      TextView uiChecklistCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiChecklistCallTitle == null) {
        break missingId;
      }

      id = R.id.uiChecklistCallNumber;
      TextView uiChecklistCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (uiChecklistCallNumber == null) {
        break missingId;
      }

      id = R.id.uiChecklistItemDivider;
      View uiChecklistItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (uiChecklistItemDivider == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new ChecklistItemBinding((LinearLayout) rootView, uiChecklistItemNumber,
          uiChecklistItemTitle, uiChecklistItemBulletLayout, uiChecklistItemText,
          uiChecklistCallView, uiChecklistCallTitle, uiChecklistCallNumber,
          uiChecklistItemDivider);
    }
    // Reached only through a break. The local missingId is a String and does not clash with the
    // label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
