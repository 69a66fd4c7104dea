/*
 * Provides a custom view for one service row with an icon, title, body, warning indicator and
 * container foreground. On creation it reads initial icon, title and body from XML styled
 * attributes. It then exposes properties that write straight into the inflated child views and
 * read their current state back. setIcon is the single path for changing the icon, and it keeps
 * lastIcon in step with what is displayed.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.binding.ServiceItemBinding
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.R.styleable as Styleable

/**
 * ConstraintLayout representing a single service item.
 */
class ServiceItemLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * With attachToRoot set to true, the inflated views become children of this layout itself.
     */
    private val binding: ServiceItemBinding =
        ServiceItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the drawable currently shown in the icon view; it is set at the end of init and after
     * every setIcon.
     */
    var lastIcon: Drawable? = null

    /**
     * The getter reads back from the TextView, so it reflects the current view text rather than a
     * stored field, and it is null only when the view text is null.
     */
    var body: String?
        set(value) {
            binding.bodyView.text = value
        }
        get() = binding.bodyView.text?.toString()

    var title: String?
        set(value) {
            binding.titleView.text = value
        }
        get() = binding.titleView.text?.toString()

    /**
     * The setter uses isVisible, so false means GONE; the getter reports true only for VISIBLE,
     * never for INVISIBLE.
     */
    var warningVisible: Boolean
        get() = binding.warningView.visibility == VISIBLE
        set(value) {
            binding.warningView.isVisible = value
        }

    var containerForeground: Drawable?
        set(value) {
            binding.serviceLayout.foreground = value
        }
        get() = binding.serviceLayout.foreground

    init {
        // If the view is built from code with null attrs, no values are found, so the default icon
        // is used and title and body stay null.
        context.theme?.obtainStyledAttributes(attrs, Styleable.ServiceItemLayout, 0, 0)?.let {
            try {
                // Styled attribute indices: 0 = body, 1 = icon, 2 = title
                val icon =
                    it.getResourceId(
                        1,
                        R.drawable.ic_galmenia_black_secondary
                    )
                val title = it.getText(2)?.toString()
                val body = it.getText(0)?.toString()
                // The content goes through setContent, so the default icon's tint is cleared
                // exactly as for a later call.
                setContent(icon, title, body)
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                it.recycle()
            }
        }

        lastIcon = binding.iconView.drawable
    }

    /**
     * Sets the icon for the item layout.
     *
     * @param resId the icon for the item layout.
     * @param colorId the id for the icon color tinting. -1 for no tinting. Default is -1
     */
    fun setIcon(@DrawableRes resId: Int, @ColorRes colorId: Int = -1) {
        // The tint is applied before the drawable, and -1 maps to a null tint list. For example,
        // setIcon(id) after setIcon(id, color) removes the earlier tint.
        ImageViewCompat.setImageTintList(
            binding.iconView, when (colorId) {
                -1 -> null
                else -> ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
            }
        )
        binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, resId))
        lastIcon = binding.iconView.drawable
    }

    /**
     * setIcon is called without a color here, so setting content always leaves the icon untinted.
     */
    fun setContent(@DrawableRes icon: Int, title: String?, body: String?) {
        setIcon(icon)
        this.title = title
        this.body = body
    }
}
