/*
 * Combines a bottom-sheet spinner, a text field, a hint label and an error label into one view
 * whose properties forward to the inflated binding. Callbacks and the adapter assigned here are
 * kept in backing fields and pushed to the spinner, while text, hint, error and selection read and
 * write the child views directly. Error display is recomputed whenever the error text or
 * errorVisibility changes. Focus on the text field drives the selected state of the bottom bar.
 * XML attributes are applied once in init, after inflation, because every setter depends on
 * binding.
 */
package de.renmeno.coreui

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding4.LayoutPrefixSpinnerInputBinding
import de.renmeno.mobile.galmenia.R.color as ColorRes
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes
import widget.TextChangedListener

/**
 * A combination of a spinner and a text box.
 */
class PrefixSpinnerInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned first in init, since every property setter below touches it and none may run before
     * inflation.
     */
    internal val binding: LayoutPrefixSpinnerInputBinding

    /**
     * Changing the mode immediately re-applies showError or hideError, so no separate refresh call
     * is needed.
     */
    var errorVisibility: app.ui.widget.Visibility = app.ui.widget.Visibility.IF_CONTENT
        set(value) {
            field = value
            refreshErrorVisibility()
        }

    var onSearch: (String) -> Unit = {}
        set(value) {
            field = value
            // The field keeps the callback readable, while the spinner holds the reference it
            // actually invokes.
            binding.uiBottomSheetSpinner.onSearch = value
        }

    var onReset: () -> Unit = {}
        set(value) {
            field = value
            binding.uiBottomSheetSpinner.onResetData = value
        }

    var flagAdapter: BaseAdapter? = null
        set(value) {
            field = value
            // A null adapter is passed through to the spinner as well.
            binding.uiBottomSheetSpinner.adapter = value
        }

    /**
     * Reads the label's current text, so an assigned null reads back as the empty text it was
     * replaced with.
     */
    var error: CharSequence?
        get() = binding.uiError.text
        set(value) {
            binding.uiError.text = value ?: ""
            refreshErrorVisibility()
        }

    var hint: CharSequence?
        get() = binding.uiHint.text.toString()
        set(value) {
            // Skip when the hint is unchanged
            if (value != binding.uiHint.text.toString())
                binding.uiHint.text = value
        }

    var text: CharSequence?
        get() = binding.uiEditText.text.toString()
        set(value) {
            // Skip when the text is unchanged
            if (value != binding.uiEditText.text.toString())
                // setText would notify every watcher added via setTextChangedListener, so skipping
                // equal text avoids a spurious callback.
                binding.uiEditText.setText(value)
        }

    var selectedItem: Any?
        get() = binding.uiBottomSheetSpinner.selectedItem
        set(value) {
            binding.uiBottomSheetSpinner.selectedItem = value
        }

    init {
        // Passing true for attachToParent adds the inflated children directly to this layout.
        binding = LayoutPrefixSpinnerInputBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.PrefixSpinnerInputLayout)
        error = typedArray.getString(StyleableRes.PrefixSpinnerInputLayout_psil_error)
        // The stored integer is used as an enum ordinal, 0 (the first constant) when the attribute
        // is absent; a value outside the enum's range throws here.
        errorVisibility = app.ui.widget.Visibility.values()[typedArray.getInt(StyleableRes.PrefixSpinnerInputLayout_psil_errorVisibility, 0)]
        hint = typedArray.getString(StyleableRes.PrefixSpinnerInputLayout_psil_hint)
        text = typedArray.getString(StyleableRes.PrefixSpinnerInputLayout_psil_text)
        // The default of -1 and the check below mean that 0 or a missing attribute leaves the
        // field without a length limit.
        val maxLength = typedArray.getInteger(StyleableRes.PrefixSpinnerInputLayout_android_maxLength, -1)
        if (maxLength > 0) {
            setMaxLength(maxLength)
        }
        // Recycled only after all attributes are read; the array must not be used afterwards.
        typedArray.recycle()

        binding.uiEditText.setOnFocusChangeListener(::handleFocusChange)

        // This layout takes focus only when no descendant, such as the text field, wants it.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    private fun handleFocusChange(v: View, hasFocus: Boolean) {
        binding.uiBottomBar.isSelected = hasFocus
    }

    private fun refreshErrorVisibility() {
        when (errorVisibility) {
            app.ui.widget.Visibility.VISIBLE -> showError()
            app.ui.widget.Visibility.INVISIBLE -> hideError()
            else -> {
                val errorValue = error
                // A whitespace-only error such as "  " counts as empty, so IF_CONTENT hides it.
                if (errorValue != null && !errorValue.isBlank())
                    showError()
                else
                    hideError()
            }
        }
    }

    private fun hideError() {
        binding.uiError.visibility = View.INVISIBLE
        binding.uiTextInputLayout.error = null
        // Null removes the error tint set by showError, leaving the bar's own background.
        binding.uiBottomBar.backgroundTintList = null
    }

    private fun showError() {
        binding.uiError.visibility = View.VISIBLE
        // A single space instead of the message keeps the input layout in its error state, while
        // the readable message is shown only by uiError.
        binding.uiTextInputLayout.error = " "
        // One empty state set matches every view state, so the bar uses the error color whatever
        // its focus or selection.
        binding.uiBottomBar.backgroundTintList = ColorStateList(
            /* states = */ arrayOf(intArrayOf()),
            /* colors = */ intArrayOf(ContextCompat.getColor(context, ColorRes.color_error))
        )
    }

    /**
     * Sets the max length of characters the user can enter in the text box.
     */
    private fun setMaxLength(maxLength: Int) {
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        // Replaces the whole filter array, so any filters set earlier on the field are dropped.
        binding.uiEditText.filters = filters
    }

    /**
     * Reloads the data of the spinner.
     */
    fun reloadData() {
        binding.uiBottomSheetSpinner.onReloadData()
    }

    /**
     * Adds a [TextChangedListener] to listen for text changes in the text box.
     */
    fun setTextChangedListener(listener: TextChangedListener) {
        // Each call adds another watcher; earlier listeners stay registered and all of them
        // receive changes.
        binding.uiEditText.addTextChangedListener(TextChangedForwarder(listener))
    }

    /**
     * Adapts TextWatcher to TextChangedListener, forwarding only the final text after each edit.
     */
    private class TextChangedForwarder(
        private val listener: TextChangedListener
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // A null editable is reported as an empty string, so listeners never receive null.
            listener.onTextChanged(editable?.toString() ?: "")
        }
    }
}
