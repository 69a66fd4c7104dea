/*
 * Binds the activity_onboarding_host layout, a lone FrameLayout root that getRoot() returns and
 * that is also published as container, so both references point at one view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityOnboardingHostBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;

    private ActivityOnboardingHostBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public static ActivityOnboardingHostBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout ends in ClassCastException here rather than in a
        // missing-view error.
        FrameLayout container = (FrameLayout) rootView;

        return new ActivityOnboardingHostBinding((FrameLayout) rootView, container);
    }

    public static ActivityOnboardingHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOnboardingHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(onboarding.R.layout.activity_onboarding_host, parent, false);
        // Passing attachToParent as true with a null parent throws NullPointerException at
        // addView.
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
