/*
 * Wraps a Material text input that is inflated from one of two bindings, chosen once by the
 * reversedStyles attribute, and forwards text, hint, error, input type and enabled state to the
 * binding that exists. The property setters write to the inner views only when the value differs.
 * Disabling swaps the clear-text end icon for a tinted lock, removes the filled box background and
 * shows a single space in place of blank text. The init block applies the XML attributes through
 * these setters, so their order decides the state in which the end icon is captured.
 */
package de.renmeno.coreui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding4.ConfigurableEditTextBinding
import app.ui.binding4.ConfigurableEditTextReverseStylesBinding
import app.ui.widget.OnStringChangeListener
import widget.R

@SuppressLint("UseCompatLoadingForDrawables")
class ClearingEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var disabledEndIcon: Drawable?
    private var enabledEndIcon: Drawable?
    private var boxBackgroundColor = 0
    private var reversedBinding: ConfigurableEditTextReverseStylesBinding? = null
    private var defaultBinding: ConfigurableEditTextBinding? = null

    /**
     * Replaces all existing input filters on the edit text with a single length filter.
     */
    private fun setMaxLen(maxLength: Int) {
        uiEditText?.let { et: TextInputEditText ->
            et.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
        }
    }

    /**
     * Writes only when the string differs, so repeating the current value fires no text watchers;
     * while disabled, null or blank input becomes a single space, so setting "" on a disabled
     * field shows " ".
     */
    private fun setTextHandlingEnabledState(s: CharSequence?) {
        if (s != uiEditText?.text.toString()) {
            if ((s == null || s.isBlank()) && !this.isEnabled) {
                uiEditText?.setText(" ")
            } else {
                uiEditText?.setText(s)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Runs after super.setEnabled so the blank-text rule sees the new state.
        setTextHandlingEnabledState(text)

        uiEditText?.run {
            setEnabled(enabled)
            setFocusable(enabled)
            setFocusableInTouchMode(enabled)
        }

        uiTextInputLayout?.run {
            setEnabled(enabled)

            setBoxBackgroundMode(if (enabled) TextInputLayout.BOX_BACKGROUND_FILLED else TextInputLayout.BOX_BACKGROUND_NONE)

            setEndIconTintMode(if (enabled) PorterDuff.Mode.SRC_IN else PorterDuff.Mode.SRC_ATOP)

            setEndIconDrawable(if (enabled) enabledEndIcon else disabledEndIcon)

            setEndIconMode(if (enabled) TextInputLayout.END_ICON_CLEAR_TEXT else TextInputLayout.END_ICON_CUSTOM)
        }
    }

    /**
     * init inflates exactly one binding, so these getters resolve to that binding's views.
     */
    private val uiTextInputLayout: TextInputLayout?
        get() = defaultBinding?.inputLayout ?: reversedBinding?.inputLayout

    internal val uiEditText: TextInputEditText?
        get() = defaultBinding?.editText ?: reversedBinding?.editText

    var errorEnabled: Boolean
        get() = uiTextInputLayout?.isErrorEnabled ?: false
        set(errorEnabled) {
            val curErrorEnabled = uiTextInputLayout?.isErrorEnabled ?: false

            if (errorEnabled != curErrorEnabled) {
                uiTextInputLayout?.setErrorEnabled(errorEnabled)
            }
        }

    var text: CharSequence?
        get() {
            return uiEditText?.text.toString()
        }
        set(text) {
            setTextHandlingEnabledState(text)
        }

    var error: String?
        get() {
            return uiTextInputLayout?.error?.toString()
        }
        set(error) {
            uiTextInputLayout?.setError(error)
        }

    /**
     * A null resource clears the error.
     */
    fun setErrorRes(@StringRes res: Int?) {
        uiTextInputLayout?.setError(res?.let { getContext().getString(it) })
    }

    var hint: CharSequence?
        get() {
            return uiTextInputLayout?.hint
        }
        set(hint) {

            val curHint = uiTextInputLayout?.hint

            if (hint != curHint) {
                uiTextInputLayout?.setHint(hint)
            }
        }

    fun setHintRes(@StringRes res: Int?) {
        uiTextInputLayout?.setHint(res?.let { getContext().getString(it) })
    }

    /**
     * Each call adds another watcher and keeps the earlier ones; after every change the listener
     * gets the text, and a null Editable is reported as an empty string.
     */
    fun setTextChangedListener(listener: OnStringChangeListener) {
        uiEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener.onChange(s?.toString() ?: "")
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
                //empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //empty
            }
        })
    }

    var inputType: Int
        get() {
            return uiEditText?.inputType ?: 0
        }
        set(inputType) {
            val curInputType = uiEditText?.inputType ?: 0

            if (inputType != curInputType) {
                uiEditText?.setInputType(inputType)
            }
        }

    init {
        val inflater = LayoutInflater.from(context)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearingEditText)
        if (typedArray.getBoolean(
                R.styleable.ClearingEditText_reversedStyles, false
            )
        ) {
            reversedBinding = ConfigurableEditTextReverseStylesBinding.inflate(inflater, this)
        } else {
            defaultBinding = ConfigurableEditTextBinding.inflate(inflater, this)
        }

        disabledEndIcon = ContextCompat.getDrawable(context, R.drawable.ic_lock_black_tertiary)?.also { drawable ->
            DrawableCompat.setTint(
                drawable, ContextCompat.getColor(
                    context, R.color.tint_daynight_icon
                )
            )
        }

        boxBackgroundColor = uiTextInputLayout?.getBoxBackgroundColor() ?: boxBackgroundColor

        errorEnabled =
            typedArray.getBoolean(R.styleable.ClearingEditText_errorEnabled, false)

        // Runs before enabledEndIcon is read further down, so the icon captured there is the one
        // this call installed.
        isEnabled = typedArray.getBoolean(R.styleable.ClearingEditText_android_enabled, true)

        // Applied after the enabled state, so a missing text on a disabled field becomes a single
        // space.
        text = typedArray.getString(R.styleable.ClearingEditText_android_text)

        hint = typedArray.getString(R.styleable.ClearingEditText_android_hint)

        // Defaults to plain text with each word capitalised.
        inputType = typedArray.getInt(
            R.styleable.ClearingEditText_android_inputType,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        )
        // Captures whatever end icon the layout shows after setEnabled has run above; re-enabling
        // later puts this drawable back.
        enabledEndIcon = uiTextInputLayout?.getEndIconDrawable()
        // A negative value, including the -1 default, means no limit; 0 is applied as a limit.
        typedArray.getInt(R.styleable.ClearingEditText_android_maxLength, -1).takeIf { maxLen ->
            maxLen >= 0
        }?.let { maxLen ->
            setMaxLen(maxLen)
        }
        typedArray.recycle()
        // The frame takes focus only when no descendant accepts it.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }
}
