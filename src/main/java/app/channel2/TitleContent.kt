/*
 * Two ways to describe a titled entry with an icon: literal strings that may be null, or string
 * resource ids where the subtitle may be left out.
 */
package app.channel2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class TitleContent {
    data class StringTitle(
            val title: String?,
            val subTitle: String?,
            @DrawableRes val drawableResId: Int
    ) : TitleContent()

    data class ResourceTitle(
            @StringRes val titleResId: Int,
            @StringRes val subTitleResId: Int? = null,
            @DrawableRes val drawableResId: Int
    ) : TitleContent()
}
