/*
 * Gives typed access to the manual address entry row: a frame and a separator. inflate builds the
 * layout and calls bind. bind looks up the two children in order and throws with the resource name
 * of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class ManualAddressEntryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout manualEntryButton;

    /**
     * Plain View type, so any view class with the separator id binds.
     */
    @NonNull
    public final View separator;

    private ManualAddressEntryBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout manualEntryButton,
            @NonNull View separator) {
        this.root = rootView;
        this.manualEntryButton = manualEntryButton;
        this.separator = separator;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ManualAddressEntryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the row's own root, which bind casts. A
        // true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.ph_li_manual_address_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManualAddressEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ui_manual_entry_button;
            FrameLayout manualEntryButton = ViewBindings.findChildViewById(rootView, R.id.ui_manual_entry_button);
            if (manualEntryButton == null) {
                break missingId;
            }

            id = R.id.ui_separator;
            View separator = ViewBindings.findChildViewById(rootView, R.id.ui_separator);
            if (separator == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast is the last check, after both lookups.
            return new ManualAddressEntryBinding((LinearLayout) rootView, manualEntryButton, separator);
        }
        // If only the separator is missing, id is ui_separator and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
