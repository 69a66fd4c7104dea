/*
 * Binds the activity_whats_new layout, whose FragmentContainerView root is also exposed as
 * fragmentContainer, so getRoot() and the field refer to one view. Both inflate overloads end in
 * bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityWhatsNewBinding implements ViewBinding {
    private final FragmentContainerView rootView;
    public final FragmentContainerView fragmentContainer;

    private ActivityWhatsNewBinding(FragmentContainerView rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityWhatsNewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type throws ClassCastException. There is no child lookup, because the
        // only bound view is the root.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new ActivityWhatsNewBinding((FragmentContainerView) rootView, fragmentContainer);
    }

    public static ActivityWhatsNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWhatsNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached and added afterwards. The method therefore returns
        // the layout root even when attaching, rather than the parent that an attaching inflate
        // would return.
        View root = inflater.inflate(onboarding.R.layout.activity_whats_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }
}
