/*
 * Binds the activity_legal_simplified layout, whose root is a single FrameLayout, to typed fields.
 * The root is exposed both through getRoot() and as the public container field. Both inflate
 * overloads end in bind, so every instance passes the same null check and cast.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityLegalSimplifiedBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;

    private ActivityLegalSimplifiedBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public static ActivityLegalSimplifiedBinding bind(View rootView) {
        // Rejects a null root up front, because casting null would succeed and leave both fields
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout container = (FrameLayout) rootView;

        return new ActivityLegalSimplifiedBinding((FrameLayout) rootView, container);
    }

    public static ActivityLegalSimplifiedBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root takes no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static ActivityLegalSimplifiedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(onboarding.R.layout.activity_legal_simplified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
