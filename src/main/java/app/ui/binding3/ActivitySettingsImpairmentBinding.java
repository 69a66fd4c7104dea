/*
 * Binds the activity_settings_impairment layout: a ConstraintLayout root holding a FrameLayout
 * fragment container and a MaterialToolbar. bind looks up each child by id inside a labeled block
 * and returns once both are found. Any lookup that comes back null jumps out of the block to a
 * shared error path. The inflate overloads only build the tree and hand it to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import onboarding.R;

public final class ActivitySettingsImpairmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout fragmentContainer;
    public final MaterialToolbar toolbar;

    private ActivitySettingsImpairmentBinding(ConstraintLayout rootView, FrameLayout fragmentContainer,
                                              MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    public static ActivitySettingsImpairmentBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found. For example, if the toolbar is absent, id equals R.id.toolbar when
        // control reaches the throw.
        missingId:
        {
            id = R.id.impairmentSettingsHostFragmentContainer;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivitySettingsImpairmentBinding((ConstraintLayout) rootView, fragmentContainer, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivitySettingsImpairmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsImpairmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings_impairment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
