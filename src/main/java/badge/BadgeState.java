/*
 * Resolves a badge's appearance once, at construction, from three layers: explicit values in a
 * caller-supplied State, attributes of a badge style (an XML badge resource or the given default
 * style), and built-in fallbacks. The resolved values go into defaultState, which every getter
 * reads. The caller's State is kept as overridingState, so setAlpha can update both copies. State
 * is the parcelable carrier for those overrides, using -2 for unset ints and null for unset boxed
 * values.
 */
package badge;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

import java.util.Locale;

import materialres.Dimens;
import materialres.Plurals;
import materialres.Strings;
import materialres.Styleables;
import materialres.Styles;

import styleres.ColorResources;
import styleres.TextStyle;

import xmlres.XmlResources;

public final class BadgeState {
    /**
     * Holds the fully resolved values; the getters read only this copy.
     */
    private final State defaultState;
    /**
     * Pixel sizes read from the style, falling back to the material dimension resources; fixed
     * after construction.
     */
    final float badgeRadius;

    final float badgeWidePadding;

    final float badgeWithTextRadius;
    /**
     * The caller's override State, or a fresh one when null was passed; badgeResId is also
     * recorded here.
     */
    private final State overridingState;

    BadgeState(Context context, int badgeResId, int defStyleAttr, int defStyleRes, State state) {
        this.defaultState = new State();
        // A null state is replaced, so later code can read its fields without null checks.
        state = state == null ? new State() : state;
        // A non-zero badgeResId overwrites the state's styleResId, mutating the caller's object;
        // zero keeps whatever styleResId the state already carried, such as one restored from a
        // parcel.
        if (badgeResId != 0) {
            state.styleResId = badgeResId;
        }
        TypedArray typedArray = createTypedArray(context, state.styleResId, defStyleAttr, defStyleRes);
        Resources resources = context.getResources();
        this.badgeRadius = typedArray.getDimensionPixelSize(Styleables.Badge_badgeRadius, resources.getDimensionPixelSize(Dimens.mtrl_badge_radius));
        this.badgeWidePadding = typedArray.getDimensionPixelSize(Styleables.Badge_badgeWidePadding, resources.getDimensionPixelSize(Dimens.mtrl_badge_long_text_horizontal_padding));
        this.badgeWithTextRadius = typedArray.getDimensionPixelSize(Styleables.Badge_badgeWithTextRadius, resources.getDimensionPixelSize(Dimens.mtrl_badge_with_text_radius));
        State current = this.defaultState;
        // -2 marks an unset alpha and resolves to 255, fully opaque; a fresh State already holds
        // 255.
        current.alpha = state.alpha == -2 ? 255 : state.alpha;
        current.contentDescriptionNumberless = state.contentDescriptionNumberless == null ? context.getString(Strings.mtrl_badge_numberless_content_description) : state.contentDescriptionNumberless;
        current.contentDescriptionRes = state.contentDescriptionRes == 0 ? Plurals.mtrl_badge_content_description : state.contentDescriptionRes;
        current.exceedMaxContentDescriptionRes = state.exceedMaxContentDescriptionRes == 0 ? Strings.mtrl_exceed_max_badge_number_content_description : state.exceedMaxContentDescriptionRes;
        // Visibility defaults to true: only an explicit FALSE hides the badge.
        current.visible = Boolean.valueOf(state.visible == null || state.visible.booleanValue());
        // Unset (-2) takes the style's maxCharacterCount, or 4 when the style has none.
        current.maxCharacterCount = state.maxCharacterCount == -2 ? typedArray.getInt(Styleables.Badge_maxCharacterCount, 4) : state.maxCharacterCount;
        // Three-way choice: the explicit override, else the style's number, else -1, which
        // hasNumber treats as no number. Example: state.number is -2 and there is no number
        // attribute, so the result is -1 and hasNumber returns false.
        if (state.number != -2) {
            current.number = state.number;
        } else if (typedArray.hasValue(Styleables.Badge_number)) {
            current.number = typedArray.getInt(Styleables.Badge_number, 0);
        } else {
            current.number = -1;
        }
        current.backgroundColor = Integer.valueOf(state.backgroundColor == null ? readColor(context, typedArray, Styleables.Badge_backgroundColor) : state.backgroundColor.intValue());
        // Text color falls back from the override to the style attribute, then to the default
        // color of the badge text appearance.
        if (state.badgeTextColor != null) {
            current.badgeTextColor = state.badgeTextColor;
        } else if (typedArray.hasValue(Styleables.Badge_badgeTextColor)) {
            current.badgeTextColor = readColor(context, typedArray, Styleables.Badge_badgeTextColor);
        } else {
            current.badgeTextColor = new TextStyle(context, Styles.TextAppearance_MaterialComponents_Badge).getTextColor().getDefaultColor();
        }
        // Gravity falls back to a fixed constant when neither the state nor the style sets it.
        current.badgeGravity = Integer.valueOf(state.badgeGravity == null ? typedArray.getInt(Styleables.Badge_badgeGravity, 8388661) : state.badgeGravity.intValue());
        current.horizontalOffset = Integer.valueOf(state.horizontalOffset == null ? typedArray.getDimensionPixelOffset(Styleables.Badge_horizontalOffset, 0) : state.horizontalOffset.intValue());
        current.verticalOffset = Integer.valueOf(state.verticalOffset == null ? typedArray.getDimensionPixelOffset(Styleables.Badge_verticalOffset, 0) : state.verticalOffset.intValue());
        // The with-text offsets default to the offsets resolved just above, so these lines must
        // stay after them. Example: horizontalOffset resolves to 6px and no
        // horizontalOffsetWithText is set, so it also becomes 6.
        current.horizontalOffsetWithText = Integer.valueOf(state.horizontalOffsetWithText == null ? typedArray.getDimensionPixelOffset(Styleables.Badge_horizontalOffsetWithText, current.horizontalOffset.intValue()) : state.horizontalOffsetWithText.intValue());
        current.verticalOffsetWithText = Integer.valueOf(state.verticalOffsetWithText == null ? typedArray.getDimensionPixelOffset(Styleables.Badge_verticalOffsetWithText, current.verticalOffset.intValue()) : state.verticalOffsetWithText.intValue());
        // The additional offsets are never read from the style; unset means 0.
        current.additionalHorizontalOffset = Integer.valueOf(state.additionalHorizontalOffset == null ? 0 : state.additionalHorizontalOffset.intValue());
        current.additionalVerticalOffset = Integer.valueOf(state.additionalVerticalOffset == null ? 0 : state.additionalVerticalOffset.intValue());
        // All attribute reads must happen before recycle hands the array back; the locale below
        // needs no attributes.
        typedArray.recycle();
        if (state.numberLocale == null) {
            // Takes the default format locale at construction time; later changes to the default
            // locale are not picked up.
            current.numberLocale = Locale.getDefault(Locale.Category.FORMAT);
        } else {
            current.numberLocale = state.numberLocale;
        }
        // Keeps a reference, not a copy, so changes made through setAlpha are visible to whoever
        // owns this State.
        this.overridingState = state;
    }

    /**
     * Chooses the style for obtainStyledAttributes. A non-zero badgeResId is parsed as a "badge"
     * XML element and its style attribute is used. When there is no resource, or the element names
     * no style, defStyleRes is used instead.
     */
    private TypedArray createTypedArray(Context context, int badgeResId, int defStyleAttr, int defStyleRes) {
        AttributeSet attributeSet;
        int styleAttribute;
        if (badgeResId != 0) {
            attributeSet = XmlResources.parseAttributeSet(context, badgeResId, "badge");
            styleAttribute = attributeSet.getStyleAttribute();
        } else {
            attributeSet = null;
            styleAttribute = 0;
        }
        if (styleAttribute == 0) {
            styleAttribute = defStyleRes;
        }
        return ThemeEnforcement.obtainStyledAttributes(context, attributeSet, Styleables.Badge, defStyleAttr, styleAttribute);
    }

    /**
     * Collapses the attribute's color state list to its default color, so state-specific colors
     * are dropped.
     */
    private static int readColor(Context context, TypedArray typedArray, int index) {
        return ColorResources.getColorStateList(context, typedArray, index).getDefaultColor();
    }

    int getAdditionalHorizontalOffset() {
        return this.defaultState.additionalHorizontalOffset.intValue();
    }

    int getAdditionalVerticalOffset() {
        return this.defaultState.additionalVerticalOffset.intValue();
    }

    int getAlpha() {
        return this.defaultState.alpha;
    }

    int getBackgroundColor() {
        return this.defaultState.backgroundColor.intValue();
    }

    int getBadgeGravity() {
        return this.defaultState.badgeGravity.intValue();
    }

    int getBadgeTextColor() {
        return this.defaultState.badgeTextColor.intValue();
    }

    int getExceedMaxContentDescriptionRes() {
        return this.defaultState.exceedMaxContentDescriptionRes;
    }

    CharSequence getContentDescriptionNumberless() {
        return this.defaultState.contentDescriptionNumberless;
    }

    int getContentDescriptionRes() {
        return this.defaultState.contentDescriptionRes;
    }

    int getHorizontalOffsetWithText() {
        return this.defaultState.horizontalOffsetWithText.intValue();
    }

    int getHorizontalOffset() {
        return this.defaultState.horizontalOffset.intValue();
    }

    int getMaxCharacterCount() {
        return this.defaultState.maxCharacterCount;
    }

    int getNumber() {
        return this.defaultState.number;
    }

    Locale getNumberLocale() {
        return this.defaultState.numberLocale;
    }

    int getVerticalOffsetWithText() {
        return this.defaultState.verticalOffsetWithText.intValue();
    }

    int getVerticalOffset() {
        return this.defaultState.verticalOffset.intValue();
    }

    /**
     * Only -1 means no number; 0 counts as a number.
     */
    boolean hasNumber() {
        return this.defaultState.number != -1;
    }

    boolean isVisible() {
        return this.defaultState.visible.booleanValue();
    }

    /**
     * Writes both copies so the getter and the kept override agree.
     */
    void setAlpha(int alpha) {
        this.overridingState.alpha = alpha;
        this.defaultState.alpha = alpha;
    }

    /**
     * Parcelable bag of overrides. These values mean unset: -2 in number and maxCharacterCount,
     * null in boxed fields and text, and 0 in resource ids. visible starts TRUE and alpha starts
     * at 255.
     */
    public static final class State implements Parcelable {
        private int exceedMaxContentDescriptionRes;
        private int styleResId;
        private Integer backgroundColor;
        private Integer badgeGravity;
        private Integer badgeTextColor;
        private int alpha = 255;
        private int number = -2;
        private int maxCharacterCount = -2;
        private CharSequence contentDescriptionNumberless;
        private int contentDescriptionRes;
        private Integer horizontalOffset;
        private Integer verticalOffset;
        private Integer horizontalOffsetWithText;
        private Integer verticalOffsetWithText;
        private Integer additionalHorizontalOffset;
        private Integer additionalVerticalOffset;
        private Boolean visible = Boolean.TRUE;
        private Locale numberLocale;

        /**
         * Required by Parcelable; rebuilds a State through the parcel constructor.
         */
        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            @Override // android.os.Parcelable.Creator
            public State createFromParcel(Parcel parcel) {
                return new State(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public State[] newArray(int size) {
                return new State[size];
            }
        };

        @Override // android.os.Parcelable
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.styleResId);
            parcel.writeSerializable(this.backgroundColor);
            parcel.writeSerializable(this.badgeTextColor);
            parcel.writeInt(this.alpha);
            parcel.writeInt(this.number);
            parcel.writeInt(this.maxCharacterCount);
            CharSequence charSequence = this.contentDescriptionNumberless;
            // The text is flattened to a String, so spans are lost and it comes back as a String.
            parcel.writeString(charSequence == null ? null : charSequence.toString());
            parcel.writeInt(this.contentDescriptionRes);
            parcel.writeSerializable(this.badgeGravity);
            parcel.writeSerializable(this.horizontalOffset);
            parcel.writeSerializable(this.verticalOffset);
            parcel.writeSerializable(this.horizontalOffsetWithText);
            parcel.writeSerializable(this.verticalOffsetWithText);
            parcel.writeSerializable(this.additionalHorizontalOffset);
            parcel.writeSerializable(this.additionalVerticalOffset);
            parcel.writeSerializable(this.visible);
            parcel.writeSerializable(this.numberLocale);
        }

        public State() {
        }

        /**
         * Reads fields in the same order writeToParcel wrote them; reordering either side shifts
         * every later value.
         */
        State(Parcel parcel) {
            this.styleResId = parcel.readInt();
            this.backgroundColor = (Integer) parcel.readSerializable();
            this.badgeTextColor = (Integer) parcel.readSerializable();
            this.alpha = parcel.readInt();
            this.number = parcel.readInt();
            this.maxCharacterCount = parcel.readInt();
            this.contentDescriptionNumberless = parcel.readString();
            this.contentDescriptionRes = parcel.readInt();
            this.badgeGravity = (Integer) parcel.readSerializable();
            this.horizontalOffset = (Integer) parcel.readSerializable();
            this.verticalOffset = (Integer) parcel.readSerializable();
            this.horizontalOffsetWithText = (Integer) parcel.readSerializable();
            this.verticalOffsetWithText = (Integer) parcel.readSerializable();
            this.additionalHorizontalOffset = (Integer) parcel.readSerializable();
            this.additionalVerticalOffset = (Integer) parcel.readSerializable();
            this.visible = (Boolean) parcel.readSerializable();
            this.numberLocale = (Locale) parcel.readSerializable();
        }
    }
}
