/*
 * Wraps a toggle group of night, day and auto buttons and translates between AppCompat night-mode
 * values and the checked button id. selectMode maps a mode to a button and checks it. The group's
 * listener maps each checked id back to its mode through the same table before calling
 * onButtonCheckedListener, and selected reads the current id the same way.
 */
package de.renmeno.coreui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import app.ui.binding4.DarkModeSwitchBinding
import app.ui.widget.ButtonCheckedListener
import de.renmeno.mobile.galmenia.R.id as Id
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes
import app.ui.widget.setVisibleOrGone

class DarkModeSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DarkModeSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    var showAuto = true
        set(value) {
            field = value
            binding.uiDarkmodeSwitchAutoInternal.setVisibleOrGone(value)
        }
    /**
     * The auto button is keyed by the raw value 3, so both selected and the listener report 3 for
     * it.
     */
    private val modeDaynightMap: Map<Int, Int> = mapOf(
            AppCompatDelegate.MODE_NIGHT_YES to Id.ui_darkmode_switch_night_internal,
            AppCompatDelegate.MODE_NIGHT_NO to Id.ui_darkmode_switch_day_internal,
            3 to Id.ui_darkmode_switch_auto_internal
    )
    var onButtonCheckedListener: ButtonCheckedListener? = null

    val selected: Int
        get() = modeDaynightMap.entries.first { it.value == binding.toggleGroup.checkedButtonId }.key

    init {
        context.obtainStyledAttributes(attrs, StyleableRes.DarkModeSwitch).also { ta ->
            showAuto = ta.getBoolean(StyleableRes.DarkModeSwitch_showAuto, true)
            ta.recycle()
        }

        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onButtonCheckedListener?.apply {
                // Fires for both checking and unchecking, so a switch from day to night can
                // deliver two calls, one with isChecked false.
                onButtonChecked(modeDaynightMap.entries.first { it.value == checkedId }.key, isChecked)
            }
        }
    }

    fun selectMode(@AppCompatDelegate.NightMode mode: Int) {
        // A mode missing from the table falls back to auto, or to day while auto is hidden, so a
        // hidden button is never checked; with showAuto false, an unknown mode such as -1 checks
        // day.
        val id = modeDaynightMap[mode] ?: (if (showAuto) Id.ui_darkmode_switch_auto_internal else Id.ui_darkmode_switch_day_internal)

        binding.toggleGroup.check(id)
    }
}
