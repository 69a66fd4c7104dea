/*
 * Binds the fragment_dialog_impairment_settings layout: a LinearLayout root with a Toolbar and a
 * FrameLayout dialog container, both found by id. Only the three-argument inflate is offered, so
 * callers pass a parent, or null with attachToParent false. bind checks the toolbar first, then
 * the container, and fails on the first one absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import onboarding.R;

public final class FragmentDialogImpairmentSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final FrameLayout dialogContainer;

    private FragmentDialogImpairmentSettingsBinding(LinearLayout rootView, Toolbar toolbar,
                                                    FrameLayout dialogContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.dialogContainer = dialogContainer;
    }

    public static FragmentDialogImpairmentSettingsBinding bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup exit to one throw while id still names the
        // view being sought. With the toolbar present but impairmentDialogContainer absent, the
        // message carries the container's resource name.
        missingId:
        {
            id = R.id.impairedSettingsToolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.impairmentDialogContainer;
            FrameLayout dialogContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogContainer == null) {
                break missingId;
            }

            // The root is cast only after both children were found, so a wrong root type surfaces
            // as ClassCastException only when the children exist.
            return new FragmentDialogImpairmentSettingsBinding((LinearLayout) rootView, toolbar, dialogContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDialogImpairmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dialog_impairment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
