/*
 * Typed holder for the views of the log_b2c_activity layout. inflate creates the layout and passes
 * its root to bind, which looks up the progress bar and the toolbar by id and throws if either is
 * absent. The root must be a ConstraintLayout, since bind casts it, and getRoot returns that same
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class LogB2cBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    private LogB2cBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
                          @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogB2cBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root's layout_ attributes get no parent to build
        // layout params from and the view is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogB2cBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root, not the
        // parent; passing parent still lets the root's layout params be built for that parent.
        // Attaching, when asked for, is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.log_b2c_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogB2cBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found ends the block and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.uiProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.uiToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // after both child lookups have already succeeded.
            return new LogB2cBinding((ConstraintLayout) rootView, progressBar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
