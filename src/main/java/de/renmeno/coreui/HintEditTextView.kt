/*
 * An edit text that shows a hint bubble in a PopupWindow while it has focus and dismisses it on
 * focus loss or detach. The bubble's text, background, color, text appearance and offsets come
 * from styled attributes but can be changed, and each show reads them again. On each show a new
 * TextView is built and measured against the space to the right of the field. Its measured size
 * then gives the offsets that place it relative to the field.
 */
package de.renmeno.coreui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes

open class HintEditTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    /**
     * Read on each showPopup, so changes take effect the next time the popup is shown.
     */
    var popupDrawable: Drawable? = null
    var popupText: CharSequence? = null
    var popupTextColor: Int = Color.BLACK
    private val popupTextAppearance: Int
    var xOffsetModeCenter: Boolean = true // No given Offset
    var xOffsetVal: Float = 0f
    var yExtraOffset: Float = 0f
    var aboveParent: Boolean = false
    private val popupWindow: PopupWindow

    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableRes.HintEditTextView)
        popupDrawable = ta.getDrawable(StyleableRes.HintEditTextView_popupDrawable)
        popupText = ta.getText(StyleableRes.HintEditTextView_popupText)
        popupTextColor = ta.getColor(StyleableRes.HintEditTextView_popupColor, Color.BLACK)
        popupTextAppearance = ta.getResourceId(StyleableRes.HintEditTextView_popupTextAppearance, 0)
        // Center mode holds exactly when no X offset attribute is present, whatever value that
        // attribute would have.
        xOffsetModeCenter = !ta.hasValue(StyleableRes.HintEditTextView_popupXOffset)
        xOffsetVal = ta.getDimension(StyleableRes.HintEditTextView_popupXOffset, 0f)
        yExtraOffset = ta.getDimension(StyleableRes.HintEditTextView_popupYExtraOffset, 0f)
        aboveParent = ta.getBoolean(StyleableRes.HintEditTextView_aboveParent, false)

        // The popup does not take focus and does not react to outside touches, so the edit text
        // keeps focus and keyboard input while the hint is shown.
        popupWindow = PopupWindow(context).apply {
            setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(context.resources.getDrawable(android.R.color.transparent))
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            isFocusable = false
            isOutsideTouchable = false
        }

        ta.recycle()
    }

    private fun measureView(view: View) {
        val location = IntArray(2)
        getLocationInWindow(location)

        // The width is capped at the room from the field's left edge to the right edge of the root
        // view. For example, a 1080 px root with the field at x 40 allows at most 1040 px, while
        // the height is left unbounded.
        val desiredWidth = rootView.width - location[0]
        val desiredHeightSpec = MeasureSpec.UNSPECIFIED

        view.measure(
            MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, desiredHeightSpec)
        )
    }

    protected fun showPopup() {
        // The popup is anchored to this view, which needs a window to show against.
        if (!isAttachedToWindow) return
        val popupLayout = TextView(context).apply {
            text = popupText
            background = popupDrawable
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            gravity = Gravity.CENTER
            setTextAppearance(context, popupTextAppearance)
            setTextColor(popupTextColor)
        }

        measureView(popupLayout)
        val desiredHeight = popupLayout.measuredHeight
        val desiredWidth = popupLayout.measuredWidth

        popupWindow.contentView = popupLayout

        val parent: Any? = parent
        val parentHeight = if (parent is View) parent.height else 0

        // The offset moves the popup up from the drop-down position by its own height plus the
        // extra offset, and by the parent's height too when aboveParent is set. For example, a
        // height of 60, an extra of 8 and a parent of 120 give -188, or -68 without aboveParent.
        val yOffset =
            if (aboveParent) (-desiredHeight - yExtraOffset.toInt() - parentHeight) else -desiredHeight - yExtraOffset.toInt()
        // Center mode shifts the popup right by half its width. For example, a 200 px wide bubble
        // gives 100.
        val xOffset = if (xOffsetModeCenter) desiredWidth / 2 else xOffsetVal.toInt()

        popupWindow.showAsDropDown(this, xOffset, yOffset)
    }

    override fun onDetachedFromWindow() {
        // Dismissed before the superclass detaches, so the popup does not outlive its anchor's
        // window.
        popupWindow.dismiss()
        super.onDetachedFromWindow()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            showPopup()
        } else {
            popupWindow.dismiss()
        }
    }
}
