/*
 * Wraps the ph_li_homescreen_menu_header layout, whose only view is its TextView root, so getRoot
 * and headerText return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.renmeno.mobile.galmenia.R;

public final class HomescreenMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerText;

  private HomescreenMenuHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, the root is added to parent after inflation, which needs a non-null
   * parent.
   */
  @NonNull
  public static HomescreenMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ph_li_homescreen_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs no id lookup. It rejects a null root with a NullPointerException, then casts the root to
   * TextView, which throws ClassCastException for any other view type.
   */
  @NonNull
  public static HomescreenMenuHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the header text itself.
    TextView headerText = (TextView) rootView;

    return new HomescreenMenuHeaderBinding((TextView) rootView, headerText);
  }
}
