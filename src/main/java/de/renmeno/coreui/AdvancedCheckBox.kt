/*
 * A checkbox that reports each change of its checked state to a set of listeners, together with a
 * byUser flag. The superclass always holds one of two internal listeners, and whichever is
 * installed decides the flag: userChangeListener passes true and programmaticChangeListener passes
 * false. setCheckedNotifying installs the programmatic one only for the length of one setChecked
 * call and then restores the user one. So byUser is true for every other change, including a plain
 * setChecked. A listener given to setOnCheckedChangeListener is wrapped and joins the same set, so
 * it hears every change.
 */
package de.renmeno.coreui

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox

class AdvancedCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    private val userChangeListener = OnCheckedChangeListener { buttonView, isChecked ->
        notifyUser(buttonView, isChecked)
    }

    private val programmaticChangeListener = OnCheckedChangeListener { buttonView, isChecked ->
        notifyProgrammatic(buttonView, isChecked)
    }

    /**
     * Because this is a set, adding the same listener twice returns false, and that listener is
     * still notified only once per change.
     */
    private val listeners = mutableSetOf<CheckChangeListener>()
    private var wrapper: ListenerWrapper? = null

    init {
        super.setOnCheckedChangeListener(userChangeListener)
    }

    private fun notifyUser(buttonView: CompoundButton?, isChecked: Boolean) {
        listeners.forEach { it.onCheckChanged(buttonView!!, isChecked, true) }
    }

    private fun notifyProgrammatic(buttonView: CompoundButton?, isChecked: Boolean) {
        listeners.forEach { it.onCheckChanged(buttonView!!, isChecked, false) }
    }

    fun addCheckChangeListener(listener: CheckChangeListener): Boolean {
        return listeners.add(listener)
    }

    // Without respectUserListener the internal listener is swapped, so listeners get byUser = false.
    fun setCheckedNotifying(isChecked: Boolean, respectUserListener: Boolean) {
        // When the state already matches, nothing is swapped and no listener is called.
        if(isChecked == super.isChecked()) return

        if(!respectUserListener) super.setOnCheckedChangeListener(programmaticChangeListener)
        super.setChecked(isChecked)

        // Restoring the user listener here makes later changes report byUser as true again.
        if(!respectUserListener) super.setOnCheckedChangeListener(userChangeListener)
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        // Passing null only drops the earlier wrapped listener; listeners added through
        // addCheckChangeListener stay registered.
        super.setOnCheckedChangeListener(userChangeListener)
        wrapper?.let { listeners.remove(it) }
        wrapper = null

        if(listener != null) {
            wrapper = ListenerWrapper(listener)
            listeners.add(wrapper!!)
        }
    }

    private class ListenerWrapper(private val listener: OnCheckedChangeListener) :
        AdvancedCheckBox.CheckChangeListener {
        override fun onCheckChanged(buttonView: CompoundButton, checked: Boolean, byUser: Boolean) {
            listener.onCheckedChanged(buttonView, checked)
        }
    }

    interface CheckChangeListener {
        fun onCheckChanged(buttonView: CompoundButton, checked: Boolean, byUser: Boolean)
    }
}
