/*
 * Wraps a view that must itself be a LinearLayout and exposes it both as the root and as content;
 * bind does no lookup of child views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    private SingleViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleViewBinding bind(@NonNull View rootView) {
        // The check is explicit because the @NonNull annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // content is the root itself, so both fields refer to one object, and a root of another
        // class throws ClassCastException here.
        LinearLayout content = (LinearLayout) rootView;
        return new SingleViewBinding((LinearLayout) rootView, content);
    }
}
