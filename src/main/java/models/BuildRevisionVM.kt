package models

import androidx.annotation.DrawableRes
import util.ListItem

/**
 * One version row: a title, the value shown below it and an optional icon.
 */
data class BuildRevisionVM(
    val title: String,
    val value: String,
    @DrawableRes val drawableRes: Int? = null
) : ListItem
