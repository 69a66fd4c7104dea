package app.deleteaccount

import androidx.annotation.StringRes

class LabelSourceHolder {
    private var text = ""

    @StringRes
    private var resId = -1

    // Raw text wins over a resource id; neither set yields NoLabel.
    fun resolve(): LabelSource {
        return when {
            // isNotBlank, so whitespace-only text counts as unset and falls through to the id.
            text.isNotBlank() -> LabelSource.RawString(text)
            resId != -1 -> LabelSource.Resources(resId)
            else -> LabelSource.NoLabel
        }
    }

    fun setResId(resId: Int) {
        this.resId = resId
    }
}
