/*
 * Shows a settings-style row with a sub-text, a label and a switch, inflated from a view binding
 * and added as the only child. Tapping the row toggles the switch. Every checked-state change is
 * passed to onCheckedListener together with parentId. The click and checked-change listeners are
 * set only while the view is attached to a window and are cleared on detach, so no events come
 * through while it is detached.
 */
package de.renmeno.coreui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.ui.binding4.LiGenericSwitchSubMaterialLayoutBinding
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes
import app.ui.widget.setVisibleOrGone

class GenericMaterialSwitchLayout : FrameLayout {

    private val binding =
        LiGenericSwitchSubMaterialLayoutBinding.inflate(LayoutInflater.from(context))

    var onCheckedListener: OnCheckedListener? = null
    /**
     * The initializer runs after the superclass constructor, so this holds the id the view had at
     * that point. Later changes to id do not update it.
     */
    var parentId: Int = this.id

    var layoutVisible: Boolean = false
        set(value) {
            field = value
            binding.layout.setVisibleOrGone(field)
        }

    var switchVisible: Boolean = false
        set(value) {
            field = value
            binding.switchView.setVisibleOrGone(field)
        }

    /**
     * The setter writes isChecked. While attached, a change fires the checked-change listener, so
     * values set in code also reach onCheckedListener. Taps change the switch without updating
     * this field.
     */
    var switchChecked: Boolean = false
        set(value) {
            field = value
            binding.switchView.isChecked = value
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

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        addView(binding.root)
        val ta = context.obtainStyledAttributes(
            attrs,
            StyleableRes.GenericMaterialSwitchLayout,
            defStyleAttr,
            0
        )
        // switchVisible and switchChecked are not read from attributes, and their initializers
        // bypass the setters, so the switch starts as the inflated layout defines it.
        layoutVisible = ta.getBoolean(StyleableRes.GenericMaterialSwitchLayout_layoutVisible, false)
        subText = ta.getString(StyleableRes.GenericMaterialSwitchLayout_subText)
        labelText = ta.getString(StyleableRes.GenericMaterialSwitchLayout_labelText)
        ta.recycle()
    }

    /**
     * Toggling changes the checked state, which then reaches onCheckedListener through
     * handleCheckedChanged.
     */
    private fun handleClick(view: View) {
        binding.switchView.toggle()
    }

    private fun handleCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        onCheckedListener?.onCheckedChanged(parentId, isChecked)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.layout.setOnClickListener(::handleClick)
        binding.switchView.setOnCheckedChangeListener(::handleCheckedChanged)
        if (isInEditMode) {
            if (subText == null) {
                subText = "Consequat in, pretium a enim. Consequat in, pretium a enim."
            }
            if (labelText == null) {
                labelText = "Consequat in, pr"
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing both listeners stops a detached row from toggling or reporting to
        // onCheckedListener.
        binding.layout.setOnClickListener(null)
        binding.switchView.setOnCheckedChangeListener(null)
    }

    interface OnCheckedListener {
        fun onCheckedChanged(id: Int, checked: Boolean)
    }

    companion object
}
