/*
 * Gives typed access to the bicycle hint layout's subtitle, title and confirm button. inflate
 * builds the view tree and passes its root to bind, or callers with an existing tree call bind
 * directly. bind resolves each required child in a fixed order and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * Binding for {@code R.layout.fragment_bicylce_hint}.
 */
public final class BicycleHintBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Holds the same view as root; bind assigns both from rootView.
     */
    public final ConstraintLayout layout;

    public final TextView subtitle;

    public final TextView title;

    public final AppCompatButton confirmButton;

    private BicycleHintBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout layout,
            @NonNull TextView subtitle,
            @NonNull TextView title,
            @NonNull AppCompatButton confirmButton) {
        this.root = root;
        this.layout = layout;
        this.subtitle = subtitle;
        this.title = title;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static BicycleHintBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception at the end names the view whose lookup failed.
        int id;
        // Taken by cast, not lookup, because findChildViewById searches only below rootView.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        id = R.id.bicycleHintSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.bicycleHintSubtitle);
        if (subtitle != null) {
            id = R.id.bicycleHintTitle;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.bicycleHintTitle);
            if (title != null) {
                id = R.id.confirmBicycleHint;
                AppCompatButton confirmButton =
                        ViewBindings.findChildViewById(rootView, R.id.confirmBicycleHint);
                if (confirmButton != null) {
                    return new BicycleHintBinding(
                            (ConstraintLayout) rootView, layout, subtitle, title, confirmButton);
                }
            }
        }
        // Reached only after a null lookup. With the title missing, id is bicycleHintTitle and the
        // message ends with its full package:id/name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BicycleHintBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, which bind needs,
        // while parent still supplies layout params. A true attachToParent then requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_bicylce_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
