/*
 * Binds the activity_notification_permission layout, whose root is a FragmentContainerView. That
 * one view is exposed both as getRoot() and as fragmentContainer. The inflate overloads build the
 * view tree and then pass it to bind, which checks and casts the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityNotificationPermissionBinding implements ViewBinding {
    private final FragmentContainerView rootView;
    public final FragmentContainerView fragmentContainer;

    private ActivityNotificationPermissionBinding(FragmentContainerView rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityNotificationPermissionBinding bind(View rootView) {
        if (rootView == null) {
            // A null root is refused here, because the cast below would let null through into both
            // fields.
            throw new NullPointerException("rootView");
        }
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new ActivityNotificationPermissionBinding((FragmentContainerView) rootView, fragmentContainer);
    }

    public static ActivityNotificationPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout params
        // from parent while still returning the root, not parent. The separate addView attaches it
        // only on request, and that call needs a non-null parent.
        View root = inflater.inflate(onboarding.R.layout.activity_notification_permission, parent, false);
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
