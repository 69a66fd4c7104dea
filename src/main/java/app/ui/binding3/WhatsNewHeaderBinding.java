/*
 * Binds a one-view layout whose root is itself a TextView, so there are no child lookups and no
 * missing-view error path. inflate creates the layout and passes its root to bind, which checks
 * for null and casts.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import onboarding.R;

public final class WhatsNewHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private WhatsNewHeaderBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_whats_new_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewHeaderBinding bind(@NonNull View rootView) {
    // There is no ID search here, so a null root is rejected explicitly with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view: textView and rootView refer to the same object. A root that is
    // not a TextView fails here with ClassCastException.
    TextView textView = (TextView) rootView;


    return new WhatsNewHeaderBinding((TextView) rootView, textView);
  }
}
