/*
 * Gives typed access to the onboarding form: title spinner, number, name, surname, email and phone
 * inputs. It looks up six of the ids UserDataBinding uses, leaving out the progress bar and group,
 * and has no container field. inflate builds the layout and passes its root to bind. bind resolves
 * the six children in order and throws with the first missing one's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.coreui.BottomSheetSpinner;
import de.renmeno.coreui.ClearingEditText;
import de.renmeno.coreui.PrefixSpinnerInputLayout;
import de.renmeno.mobile.galmenia.R;

/**
 * Binding class for {@code fragment_user_data_onboarding.xml}.
 */
public final class UserDataOnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ClearingEditText adacNumber;

    @NonNull
    public final BottomSheetSpinner titleSpinner;

    @NonNull
    public final ClearingEditText email;

    /**
     * Typed as PrefixSpinnerInputLayout; a view under uiPhoneInputLayout of another class fails
     * the assignment in bind.
     */
    @NonNull
    public final PrefixSpinnerInputLayout phoneInputLayout;

    @NonNull
    public final ClearingEditText nameInput;

    @NonNull
    public final ClearingEditText surnameInput;

    private UserDataOnboardingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ClearingEditText adacNumber,
            @NonNull BottomSheetSpinner titleSpinner,
            @NonNull ClearingEditText email,
            @NonNull PrefixSpinnerInputLayout phoneInputLayout,
            @NonNull ClearingEditText nameInput,
            @NonNull ClearingEditText surnameInput) {
        this.root = rootView;
        this.adacNumber = adacNumber;
        this.titleSpinner = titleSpinner;
        this.email = email;
        this.phoneInputLayout = phoneInputLayout;
        this.nameInput = nameInput;
        this.surnameInput = surnameInput;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserDataOnboardingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own root for bind. A true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_data_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserDataOnboardingBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup for the error message.
        int id;
        missingId: {
            // A rootView that is not a ViewGroup returns null here, so the error then names this
            // first id.
            id = R.id.adacNumberTI;
            ClearingEditText adacNumber = ViewBindings.findChildViewById(rootView, R.id.adacNumberTI);
            if (adacNumber == null) {
                break missingId;
            }

            id = R.id.titleSpinner;
            BottomSheetSpinner titleSpinner = ViewBindings.findChildViewById(rootView, R.id.titleSpinner);
            if (titleSpinner == null) {
                break missingId;
            }

            id = R.id.uiEmail;
            ClearingEditText email = ViewBindings.findChildViewById(rootView, R.id.uiEmail);
            if (email == null) {
                break missingId;
            }

            id = R.id.uiPhoneInputLayout;
            PrefixSpinnerInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, R.id.uiPhoneInputLayout);
            if (phoneInputLayout == null) {
                break missingId;
            }

            id = R.id.user_data_name_TI;
            ClearingEditText nameInput = ViewBindings.findChildViewById(rootView, R.id.user_data_name_TI);
            if (nameInput == null) {
                break missingId;
            }

            // This is the last lookup; reaching the constructor means all six required children
            // exist.
            id = R.id.user_data_surname_TI;
            ClearingEditText surnameInput = ViewBindings.findChildViewById(rootView, R.id.user_data_surname_TI);
            if (surnameInput == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast runs only after all six lookups
            // succeed.
            return new UserDataOnboardingBinding((ConstraintLayout) rootView, adacNumber, titleSpinner, email,
                    phoneInputLayout, nameInput, surnameInput);
        }
        // Example: if the surname field is absent, id is user_data_surname_TI. The five views
        // already found are dropped and the binding is never built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
