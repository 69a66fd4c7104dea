/*
 * Shows a clickable list row with a main text, sub-text and label, an optional left icon with
 * background and tint, an optional right icon and a separator, all inflated from a view binding
 * and attached as the only child. Every public property has a setter that updates the bound views
 * at once, so the constructor just assigns the styled attributes and the views follow. Resource
 * ids use -1 to mean "none". On attach the icons are applied again from the stored ids, or, in the
 * layout editor preview, placeholder text and a placeholder icon are filled in.
 */
package de.renmeno.coreui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding4.LiGenericMaterialLayoutBinding
import app.ext.setImageTint
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes
import app.ui.widget.setVisibleOrGone

class GenericMaterialLayout : FrameLayout {

    /**
     * Created by a property initializer, which runs after the superclass constructor but before
     * the constructor body, so the body can add its root and the setters can reach its views.
     */
    private val binding = LiGenericMaterialLayoutBinding.inflate(LayoutInflater.from(context))

    var hasSeparator: Boolean = false
        set(value) {
            field = value
            binding.separator.setVisibleOrGone(value)
        }

    /**
     * As with subText and labelText, a null or blank value hides the text view rather than leaving
     * an empty gap.
     */
    var mainText: String? = null
        set(value) {
            field = value
            binding.tvMainText.text = value
            binding.tvMainText.setVisibleOrGone(!value.isNullOrBlank())
        }

    var subText: String? = null
        set(value) {
            field = value
            binding.tvSubText.text = value
            binding.tvSubText.setVisibleOrGone(!value.isNullOrBlank())
        }

    var labelText: String? = null
        set(value) {
            field = value
            binding.tvLabelText.text = value
            binding.tvLabelText.setVisibleOrGone(!value.isNullOrBlank())
        }

    /**
     * Focusable and clickable follow whether a listener is set. The layout's click handler always
     * goes through handleClick, so after clearing the listener a tap still reaches handleClick and
     * does nothing.
     */
    var clickListener: (() -> Unit)? = null
        set(value) {
            field = value
            isFocusable = value != null
            isClickable = clickListener != null
            binding.layout.setOnClickListener(::handleClick)
        }

    /**
     * The left icon depends on three ids, and each setter applies its own part and then recomputes
     * visibility.
     */
    var leftIconBgId = -1
        set(value) {
            field = value
            applyLeftIconBg()
            updateLeftIconVisibility()
        }

    var leftIconSrcId = -1
        set(value) {
            field = value
            applyLeftIconSrc()
            updateLeftIconVisibility()
        }

    var leftIconTintId = -1
        set(value) {
            field = value
            applyLeftIconTint()
            updateLeftIconVisibility()
        }

    var rightIconId = -1
        set(value) {
            field = value
            applyRightIconSrc()
            updateRightIconVisibility()
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        addView(binding.root)
        // Each assignment below runs its property setter, so the bound views are updated as the
        // attributes are read. Missing resource attributes give -1, and missing strings give null,
        // which hides the matching text.
        val ta = context.obtainStyledAttributes(
            attrs,
            StyleableRes.GenericMaterialLayout,
            defStyleAttr,
            0
        )
        hasSeparator =
            ta.getBoolean(StyleableRes.GenericMaterialLayout_hasSeparator, false)
        // Visibility is recomputed after each of the three left-icon assignments. Only the state
        // after the last one counts.
        leftIconSrcId =
            ta.getResourceId(
                StyleableRes.GenericMaterialLayout_leftIconSrc,
                -1
            )
        leftIconBgId =
            ta.getResourceId(StyleableRes.GenericMaterialLayout_leftIconBg, -1)
        leftIconTintId =
            ta.getResourceId(StyleableRes.GenericMaterialLayout_leftIconTint, -1)
        rightIconId =
            ta.getResourceId(
                StyleableRes.GenericMaterialLayout_rightIcon,
                -1
            )
        mainText =
            ta.getString(StyleableRes.GenericMaterialLayout_mainText)
        subText =
            ta.getString(StyleableRes.GenericMaterialLayout_subText)
        labelText =
            ta.getString(StyleableRes.GenericMaterialLayout_labelText)
        ta.recycle()
    }

    private fun handleClick(view: View) = clickListener?.invoke()

    private fun applyLeftIconSrc() {
        // With -1 nothing is set, so any image set earlier stays in place. Whether it shows is
        // decided only by updateLeftIconVisibility.
        if (leftIconSrcId != -1) {
            binding.ivLeftIcon.setImageResource(leftIconSrcId)
        }
    }

    private fun applyLeftIconBg() {
        if (leftIconBgId != -1) {
            binding.ivLeftIcon.setBackgroundResource(leftIconBgId)
        }
    }

    private fun applyLeftIconTint() {
        if (leftIconTintId != -1) {
            // The tint id is resolved as a color resource, so it has to name a color, not a
            // drawable.
            binding.ivLeftIcon.setImageTint(ContextCompat.getColor(context, leftIconTintId))
        }
    }

    private fun updateLeftIconVisibility() {
        // Both an image and a background are required. For example, src set and bg -1 gives gone,
        // and the tint plays no part.
        binding.ivLeftIcon.setVisibleOrGone(
            leftIconSrcId != -1 && leftIconBgId != -1
        )
    }

    private fun applyRightIconSrc() {
        if (rightIconId != -1) {
            binding.ivRightIcon.setImageResource(rightIconId)
        }
    }

    private fun updateRightIconVisibility() {
        binding.ivRightIcon.setVisibleOrGone(
            rightIconId != -1
        )
    }

    private fun applyLeftIcon() {
        applyLeftIconSrc()
        applyLeftIconBg()
        applyLeftIconTint()
        updateLeftIconVisibility()
    }

    private fun applyRightIcon() {
        applyRightIconSrc()
        updateRightIconVisibility()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor preview always gets placeholder main text. Sub-text, label and the
        // left image are filled in only where nothing was set.
        if (isInEditMode) {
            mainText = "Primary Text"
            if (subText == null) {
                subText = "Consequat in, pretium a enim. Consequat in, pretium a enim."
            }
            if (labelText == null) {
                labelText = "Consequat in, pr"
            }
            if (leftIconSrcId == -1) {
                leftIconSrcId = DrawableRes.ic_phone_black_secondary
            }
        } else {
            // At runtime every attach applies the icons again from the stored ids and recomputes
            // their visibility.
            applyLeftIcon()
            applyRightIcon()
        }
    }

    companion object
}
