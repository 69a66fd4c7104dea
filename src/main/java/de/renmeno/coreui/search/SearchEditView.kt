/*
 * A compound search field that inflates its own layout and reports user actions to the host
 * through nullable callbacks for text changes, Enter, close and focus. Text edits and focus
 * changes both recompute which of the search icon, the close icon and the close button are shown,
 * and focus changes also open or hide the soft keyboard. Setting disabledEdit disables the edit
 * text and makes the view take the touches meant for its children.
 */
package de.renmeno.coreui.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding4.SearchEditViewBinding
import androidx.core.view.isVisible
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes
import app.ui.widget.setVisibleOrGone
import app.ui.widget.setVisibleOrInvisible

class SearchEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), TextWatcher {

    private val binding: SearchEditViewBinding =
        SearchEditViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When true, focus moves from the edit text to uiCloseButton. When false, the edit text asks
     * for focus, which runs its focus listener and so can open the keyboard.
     */
    var disabledEdit: Boolean = false
        set(value) {
            field = value
            binding.searchEditText.isEnabled = !value
            binding.searchEditText.isClickable = !value
            if (value) {
                binding.searchEditText.clearFocus()
                binding.uiCloseButton.requestFocus()
            } else {
                binding.searchEditText.requestFocus()
            }
        }
    var closeListener: (() -> Unit)? = null
    var textChangeListener: ((text: String) -> Unit)? = null
    var enterPressedListener: (() -> Unit)? = null
    var propagatedFocusChangeListener: ((Boolean) -> Unit)? = null
    var hintText: String = ""
        set(value) {
            binding.searchEditText.hint = value
            field = value
        }

    init {
        binding.uiCloseButton.setOnClickListener { clearText() }
        // If focus actually changes, the focus listener also asks for the keyboard, so the
        // keyboard is requested both there and here.
        binding.uiSearchButtonIcon.setOnClickListener {
            binding.searchEditText.requestFocus()
            val inputMethodManager: InputMethodManager? =
                ContextCompat.getSystemService(context, InputMethodManager::class.java)
            inputMethodManager?.showSoftInput(
                binding.searchEditText,
                InputMethodManager.SHOW_IMPLICIT,
            )
        }

        binding.searchEditText.addTextChangedListener(this)
        binding.searchEditText.onFocusChangeListener =
            View.OnFocusChangeListener {
                    _: View?,
                    hasFocus: Boolean,
                ->
                propagatedFocusChangeListener?.invoke(hasFocus)

                binding.uiLeftBorder.setVisibleOrInvisible(hasFocus)
                // The search icon shows only while the field is unfocused and empty.
                // uiCloseButtonIcon is not updated here, so the next line uses the value
                // afterTextChanged last set.
                binding.uiSearchButtonIcon.setVisibleOrGone(
                    !hasFocus && binding.searchEditText.text.isEmpty(),
                )
                binding.uiCloseButton.setVisibleOrGone(
                    binding.uiSearchButtonIcon.isVisible || binding.uiCloseButtonIcon.isVisible,
                )
                val inputMethodManager: InputMethodManager? =
                    ContextCompat.getSystemService(
                        context,
                        InputMethodManager::class.java,
                    )
                if (inputMethodManager != null) {
                    if (hasFocus) {
                        // Here windowToken belongs to SearchEditView, not to the edit
                        // text.
                        inputMethodManager.showSoftInput(
                            binding.searchEditText,
                            InputMethodManager.SHOW_FORCED,
                        )
                    } else {
                        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                    }
                }
            }
        binding.searchEditText.setOnEditorActionListener { _, actionId, event ->
            submitSearch(actionId, event)
        }

        clipChildren = false
        clipToPadding = false
        attrs?.let {
            val arr = context.obtainStyledAttributes(it, StyleableRes.SearchEditView)
            // A missing hintTxt attribute leaves the hint empty, and recycle releases the typed
            // array after this single read.
            hintText = arr.getString(StyleableRes.SearchEditView_hintTxt) ?: ""
            arr.recycle()
        }

        binding.searchEditText.hint = hintText

        // Puts the cursor after any existing text, falling back to position 0 when the text is
        // null.
        binding.searchEditText.setSelection(binding.searchEditText.text?.length ?: 0)

        // Asks once at construction for the keyboard with the implicit flag; a missing input
        // method service skips this.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * setText fires afterTextChanged first, so textChangeListener receives an empty string before
     * closeListener runs.
     */
    private fun clearText() {
        binding.searchEditText.setText("")
        closeListener?.invoke()
    }

    private fun submitSearch(
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Done or an Enter key event is consumed by returning true, but enterPressedListener runs
        // only for non-blank text: "ab" triggers it and "   " does not. Other actions return false
        // and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            binding.searchEditText.text?.let {
                if (!it.isBlank()) {
                    enterPressedListener?.invoke()
                }
            }
            return true
        }
        return false
    }

    /**
     * Runs after every edit, including clearText. The close icon shows for any text, the search
     * icon only for empty unfocused text, and uiCloseButton whenever either icon is visible. The
     * host then gets the new text.
     */
    override fun afterTextChanged(s: Editable) {
        binding.uiCloseButtonIcon.setVisibleOrGone(s.isNotEmpty())
        binding.uiSearchButtonIcon.setVisibleOrGone(
            s.isEmpty() && !binding.searchEditText.hasFocus(),
        )
        binding.uiCloseButton.setVisibleOrGone(
            binding.uiSearchButtonIcon.isVisible || binding.uiCloseButtonIcon.isVisible,
        )
        textChangeListener?.invoke(s.toString())
    }

    /**
     * Only afterTextChanged drives updates, so the other two TextWatcher callbacks do nothing.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    /**
     * Intercepting whenever disabledEdit is true routes every touch to this view, so the edit text
     * and buttons receive none.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = disabledEdit
}
