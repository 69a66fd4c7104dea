/*
 * Gives typed access to a card item's image, radio button and radio layout. There is no inflate
 * here: callers bind an already inflated card, and bind checks the three children in order. It
 * builds the binding only when all three are found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class BreakdownItemBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    /**
     * Same view as root; the cast rootView is stored under both names.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final LinearLayout radioLayout;

    private BreakdownItemBinding(
            @NonNull CardView rootView,
            @NonNull CardView cardView,
            @NonNull ImageView itemImage,
            @NonNull AppCompatRadioButton radioButton,
            @NonNull LinearLayout radioLayout) {
        this.root = rootView;
        this.cardView = cardView;
        this.itemImage = itemImage;
        this.radioButton = radioButton;
        this.radioLayout = radioLayout;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static BreakdownItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the shared throw below, with id
        // still holding the id just tried.
        missingId: {
            // A root that is not a CardView fails this cast with ClassCastException before any
            // lookup runs.
            CardView cardView = (CardView) rootView;

            id = R.id.item_breakdown_item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, R.id.item_breakdown_item_image);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_breakdown_item_radio_button;
            AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, R.id.item_breakdown_item_radio_button);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.item_breakdown_item_radio_layout;
            LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, R.id.item_breakdown_item_radio_layout);
            if (radioLayout == null) {
                break missingId;
            }

            return new BreakdownItemBinding((CardView) rootView, cardView, itemImage, radioButton, radioLayout);
        }
        // For example, if the radio button is absent the checks stop at it. The message names
        // item_breakdown_item_radio_button, and the radio layout is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
