/*
 * Binds the fragment_onboarding_impaired_info layout: a LinearLayout root with a Toolbar, an
 * ImageView under the toolbar-icon id, and two title/description TextView pairs. bind looks up the
 * six children by id and returns an instance only if every one exists. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id. The inflate method
 * builds the tree with the given parent and always finishes in bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import onboarding.R;

public final class FragmentOnboardingImpairedInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView description1;
    public final TextView description2;
    /**
     * The toolbar and its icon are separate fields found through separate ids, and bind does not
     * relate one to the other.
     */
    public final Toolbar toolbar;
    public final ImageView icon;
    public final TextView title1;
    public final TextView title2;

    private FragmentOnboardingImpairedInfoBinding(LinearLayout rootView, TextView description1, TextView description2,
                                                  Toolbar toolbar, ImageView icon, TextView title1, TextView title2) {
        this.rootView = rootView;
        this.description1 = description1;
        this.description2 = description2;
        this.toolbar = toolbar;
        this.icon = icon;
        this.title1 = title1;
        this.title2 = title2;
    }

    public static FragmentOnboardingImpairedInfoBinding bind(View rootView) {
        int id;
        // The lookup order is description1, description2, toolbar, icon, title1, title2, and id is
        // reassigned before each lookup. If title1 alone is missing, the first four succeed, the
        // break leaves id at R.id.title1, and title2 is not searched.
        missingId:
        {
            id = R.id.description1;
            TextView description1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description1 == null) {
                break missingId;
            }

            id = R.id.description2;
            TextView description2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description2 == null) {
                break missingId;
            }

            id = R.id.impairedInfoToolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.impairedInfoToolbarIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title2;
            TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            // This line is reached only when all six lookups returned non-null views, and the cast
            // of the root to LinearLayout is the last check.
            return new FragmentOnboardingImpairedInfoBinding((LinearLayout) rootView, description1, description2,
                    toolbar, icon, title1, title2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentOnboardingImpairedInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_onboarding_impaired_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same LinearLayout that bind cast, and all six bound views were found beneath it.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
