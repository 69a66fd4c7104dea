/*
 * A list row with an optional top separator, an optional block header and a main text, with each
 * property setter updating its views directly. XML attributes are read once in init through those
 * same setters, and the row becomes focusable and clickable only while a click listener is set. In
 * the layout preview, placeholder texts are filled in when the view is attached.
 */
package de.renmeno.coreui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setTextColorRes
import app.ui.binding4.LiGenericBody1Binding
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes
import app.ui.widget.setVisibleOrGone

class GenericBodyOneLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object

    /**
     * Inflated without a parent and attached in init through addView, so the layout's root view
     * becomes a child of this ConstraintLayout.
     */
    private val binding = LiGenericBody1Binding.inflate(LayoutInflater.from(context))

    var hasSeparator: Boolean = false
        set(value) {
            field = value
            binding.topSeparator.setVisibleOrGone(value)
        }

    var mainText: String? = null
        set(value) {
            field = value
            binding.tvMainText.text = value
        }

    var blockHeader: String? = null
        set(value) {
            field = value
            binding.tvBlockHeader.text = value
            binding.tvBlockHeader.setVisibleOrGone(!value.isNullOrBlank())
        }

    var mainTextColorRes: Int? = null
        set(value) {
            field = value
            value?.let {
                // -1 is the default init passes when the attribute is absent; in that case the
                // text color keeps its layout value.
                if (it != -1) {
                    binding.tvMainText.setTextColorRes(it)
                }
            }
        }

    var clickListener: (() -> Unit)? = null
        set(value) {
            field = value
            binding.layout.apply {
                isFocusable = value != null
                isClickable = field != null
                // The lambda reads clickListener at click time, so setting it to null later turns
                // clicks into no-ops.
                setOnClickListener { clickListener?.invoke() }
            }
        }

    init {
        addView(binding.root)

        // Also resolves values from the style given by defStyleAttr, and each property setter runs
        // here before any caller can set a value.
        context.obtainStyledAttributes(attrs, StyleableRes.GenericBodyOneLayout, defStyleAttr, 0).apply {
            hasSeparator = getBoolean(StyleableRes.GenericBodyOneLayout_hasSeparator, false)
            mainTextColorRes = getResourceId(StyleableRes.GenericBodyOneLayout_mainTextColorRes, -1)
            mainText = getString(StyleableRes.GenericBodyOneLayout_mainText)
            blockHeader = getString(StyleableRes.GenericBodyOneLayout_blockHeader)
            recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Preview only: mainText is always replaced, but a blockHeader set in XML is kept.
        if (isInEditMode) {
            mainText = "Primary Text"
            if (blockHeader == null) {
                blockHeader = "Block Header Text"
            }
        }
    }
}
