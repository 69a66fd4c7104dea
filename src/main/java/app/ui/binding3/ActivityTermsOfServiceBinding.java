/*
 * Binds the activity_terms_of_service layout, whose FrameLayout root doubles as the container
 * field. inflate builds the view and bind checks and casts it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import onboarding.R;

public final class ActivityTermsOfServiceBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;

    private ActivityTermsOfServiceBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public static ActivityTermsOfServiceBinding bind(View rootView) {
        // Checks for null explicitly, because the cast below accepts null and would produce an
        // instance with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout container = (FrameLayout) rootView;

        return new ActivityTermsOfServiceBinding((FrameLayout) rootView, container);
    }

    public static ActivityTermsOfServiceBinding inflate(LayoutInflater inflater) {
        // For callers without a parent: no layout params are taken from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityTermsOfServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_terms_of_service, parent, false);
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
