/*
 * Alias for setImageResource that takes a drawable resource id.
 */
package app.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes

fun ImageView.setImageResourceId(@DrawableRes resId: Int) = setImageResource(resId)
