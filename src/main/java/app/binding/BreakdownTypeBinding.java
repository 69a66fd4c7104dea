/*
 * Gives typed access to the breakdown type screen: its toolbar and two included items, each
 * wrapped in its own ServiceSelectionBinding. inflate builds the layout and calls bind. bind finds
 * each included root, binds it at once, and throws with the missing id if a required view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

public final class BreakdownTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A nested binding rather than a raw view: bind hands the included layout's root to
     * ServiceSelectionBinding.bind.
     */
    @NonNull
    public final ServiceSelectionBinding itemAccident;

    @NonNull
    public final ServiceSelectionBinding itemBreakdownAssistance;

    @NonNull
    public final MaterialToolbar toolbar;

    private BreakdownTypeBinding(
            @NonNull LinearLayout rootView,
            @NonNull ServiceSelectionBinding itemAccident,
            @NonNull ServiceSelectionBinding itemBreakdownAssistance,
            @NonNull MaterialToolbar toolbar) {
        this.root = rootView;
        this.itemAccident = itemAccident;
        this.itemBreakdownAssistance = itemBreakdownAssistance;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BreakdownTypeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_breakdown_service_request_breakdown_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BreakdownTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_type_accident;
            View itemAccident = ViewBindings.findChildViewById(rootView, R.id.item_type_accident);
            // Unlike the later checks, this one is positive. A null result skips the whole block
            // and leaves id at item_type_accident for the throw.
            if (itemAccident != null) {
                // Bound immediately, before the next lookup, so any exception from the nested bind
                // propagates before the remaining views are searched.
                ServiceSelectionBinding binding_itemAccident = ServiceSelectionBinding.bind(itemAccident);

                id = R.id.item_type_breakdown_assistance;
                View itemBreakdownAssistance = ViewBindings.findChildViewById(rootView, R.id.item_type_breakdown_assistance);
                if (itemBreakdownAssistance == null) {
                    break missingId;
                }
                ServiceSelectionBinding binding_itemBreakdownAssistance = ServiceSelectionBinding.bind(itemBreakdownAssistance);

                id = R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar == null) {
                    break missingId;
                }

                // The root must be a LinearLayout; any other root type fails this cast after all
                // lookups have passed.
                return new BreakdownTypeBinding((LinearLayout) rootView, binding_itemAccident,
                        binding_itemBreakdownAssistance, toolbar);
            }
        }
        // Example: with the toolbar missing, id is R.id.toolbar. Both item bindings were already
        // built but are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
