/*
 * A SwitchCompat that uses the theme's switchStyle attribute by default and always shows the app's
 * own thumb and track drawables.
 */
package de.renmeno.coreui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import de.renmeno.mobile.galmenia.R.attr as AttrRes
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes

class AdacSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrRes.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {
    init {
        // Set after the superclass constructor, so these override any thumb or track given in XML
        // or style.
        thumbDrawable = AppCompatResources.getDrawable(context, DrawableRes.thumb_layerlist)
        trackDrawable = AppCompatResources.getDrawable(context, DrawableRes.track_backgrounds)
    }
}
