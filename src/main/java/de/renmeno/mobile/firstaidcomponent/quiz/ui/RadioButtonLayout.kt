/*
 * Combines an inflated radio button and text label into one compound view. Setting picked mirrors
 * the flag onto the radio button, while correct is a plain flag that this view never reads.
 */
package de.renmeno.mobile.firstaidcomponent.quiz.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import de.renmeno.mobile.firstaidcomponent.R

class RadioButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * View.inflate with this as root attaches the layout here and returns the root, so contentView
     * is this layout and lookups search the whole compound view.
     */
    private val contentView = ViewGroup.inflate(context, R.layout.view_radio_button_layout, this)

    /**
     * Runs before picked's own initializer below, so refreshChecked reads the field's default
     * false and the button starts unchecked.
     */
    init {
        refreshChecked()
    }

    fun setLabel(label: String) {
        contentView.findViewById<TextView>(R.id.textView).text = label
    }

    var picked: Boolean = false
        set(value) {
            field = value
            refreshChecked()
        }

    private fun refreshChecked() {
        contentView.findViewById<RadioButton>(R.id.radioButton).isChecked = picked
    }

    var correct: Boolean = false

}
