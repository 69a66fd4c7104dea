/*
 * Mutable holder that turns its stored drawable id into an IconSource.
 */
package app.deleteaccount

import androidx.annotation.DrawableRes

class IconSourceHolder {
    @DrawableRes
    private var resId = -1

    fun resolve(): IconSource {
        return when {
            // -1 marks unset, so any other id, including 0, becomes Resources.
            resId != -1 -> IconSource.Resources(resId)
            else -> IconSource.NoIcon
        }
    }

    fun setResId(@DrawableRes resId: Int) {
        this.resId = resId
    }
}
