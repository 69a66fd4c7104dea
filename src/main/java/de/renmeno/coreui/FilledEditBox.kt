/*
 * A framed text field whose optional character counter, length limit and hint are set from XML
 * attributes or properties. Setting counterMaxLength or forceCounterLimit both rerun
 * applyCounterLimit, which rebuilds the edit text's filters. After each measure pass, the edit
 * text's height is matched to the input layout's height, leaving room for the counter while it is
 * shown.
 */
package de.renmeno.coreui

import android.content.Context
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding4.FilledEditBoxBinding
import de.renmeno.mobile.galmenia.R.dimen as DimenIds
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes

class FilledEditBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    internal val binding: FilledEditBoxBinding = FilledEditBoxBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so the dimension is read on first use during measuring rather than at construction.
     */
    private val counterPaddingDefaultValue by lazy { context.resources.getDimensionPixelSize(DimenIds.internal_counter_padding) }

    var text: String
        get() = binding.editText.text?.toString() ?: ""
        set(value) = binding.editText.setText(value)

    var filters: Array<InputFilter>
        get() = binding.editText.filters
        set(value) {
            // applyCounterLimit replaces the whole filters array, so filters set here are lost the
            // next time counterMaxLength or forceCounterLimit changes.
            binding.editText.filters = value
        }

    var forceCounterLimit = false
        set(value) {
            field = value
            applyCounterLimit()
        }

    var counterMaxLength: Int
        get() = binding.textInputLayout.counterMaxLength
        set(value) {
            // A value of 0 or less turns the counter off, which also makes applyCounterLimit clear
            // the filters.
            binding.textInputLayout.isCounterEnabled = value > 0
            binding.textInputLayout.counterMaxLength = value
            binding.textInputLayout.invalidate()

            applyCounterLimit()
        }

    val counterEnabled get() = counterMaxLength > 0

    var hint: String?
        get() = binding.textInputLayout.hint?.toString()
        set(value) {
            value?.let {
                binding.textInputLayout.hint = it
            }
            // A null value keeps the previous hint text but disables it; an empty string sets an
            // empty hint and disables it as well.
            binding.textInputLayout.isHintEnabled = !value.isNullOrEmpty()
        }

    val hintEnabled get() = hint != null

    init {
        attrs?.also {
            context.obtainStyledAttributes(attrs, StyleableRes.FilledEditBox).also { ta ->
                forceCounterLimit = ta.getBoolean(StyleableRes.FilledEditBox_feb_force_counter_limit, false)
                counterMaxLength = ta.getInteger(StyleableRes.FilledEditBox_feb_counter, 0)

                val resId = ta.getResourceId(StyleableRes.FilledEditBox_feb_hint, 0)

                // getString gives the literal or resolved text; only when that is null and no
                // resource id exists does the hint become empty and therefore disabled.
                hint = ta.getString(StyleableRes.FilledEditBox_feb_hint) ?: if (resId == 0) "" else context.getString(resId)

                ta.recycle()
            }
        }
    }

    private fun applyCounterLimit() {
        // With forceCounterLimit true and counterMaxLength 50 this gives a single
        // LengthFilter(50); in any other case it installs an empty array, which removes all
        // filters.
        binding.editText.filters = if (forceCounterLimit && counterEnabled) {
            arrayOf(LengthFilter(counterMaxLength))
        } else arrayOf()
    }

    // The counter needs extra room below the input only while it is shown
    private val counterPadding get() = if (counterEnabled) counterPaddingDefaultValue else 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = binding.textInputLayout.measuredHeight
        // Skips the first measure pass, when the layout has no height yet, to avoid setting a zero
        // or negative height.
        if (height > 0) {
            binding.editText.height = height - counterPadding
        }
    }
}
