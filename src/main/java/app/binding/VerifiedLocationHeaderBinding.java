/*
 * Wraps a layout whose only view is a TextView, so the binding holds nothing but the root. bind
 * performs no child lookups and no missing-id reporting.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.renmeno.mobile.galmenia.R;

/**
 * Binding for {@code ph_li_verified_location_header.xml}. The layout's single root view is the
 * TextView itself, so {@link #getRoot()} returns the TextView.
 */
public final class VerifiedLocationHeaderBinding implements ViewBinding {
    @NonNull private final TextView root;

    private VerifiedLocationHeaderBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static VerifiedLocationHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the TextView itself rather than parent.
        View view = inflater.inflate(R.layout.ph_li_verified_location_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VerifiedLocationHeaderBinding bind(@NonNull View rootView) {
        // Explicit check despite @NonNull, so a null argument throws here instead of producing a
        // binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any non-TextView root fails this cast with ClassCastException.
        return new VerifiedLocationHeaderBinding((TextView) rootView);
    }
}
