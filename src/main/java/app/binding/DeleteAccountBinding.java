/*
 * Binds the delete-account screen, whose layout is a single FrameLayout with no children looked
 * up. bind casts the root and exposes it both as the root and as contentFrame, so both fields
 * refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.renmeno.mobile.galmenia.R;

/**
 * LAYOUT: activity_delete_account.xml
 * REPRESENTS: [FrameLayout]
 */
public final class DeleteAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private DeleteAccountBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // No child is searched for, so a null root is rejected here with a NullPointerException naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout contentFrame = (FrameLayout) rootView;

    // The same FrameLayout fills both fields, so content placed in contentFrame goes straight into
    // the root.
    return new DeleteAccountBinding(contentFrame, contentFrame);
  }
}
