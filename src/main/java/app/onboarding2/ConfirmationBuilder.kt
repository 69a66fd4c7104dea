package app.onboarding2

/**
 * Builder class for a [Confirmation]
 * There are several types of a [Confirmation]
 * It can have either a text or a resourceId. A non-blank text
 * takes priority over the resourceId.
 *
 * @property text the text
 * @property resId The resourceId of a string.
 */
class ConfirmationBuilder {
    var text = ""

    private var resId = -1

    fun build(): Confirmation {
        return when {
            // Whitespace-only text counts as blank and falls through to resId; -1 means no
            // resource, giving EmptyText.
            text.isNotBlank() -> Confirmation.RawString(text)
            resId != -1 -> Confirmation.Resources(resId)
            else -> Confirmation.EmptyText
        }
    }

    fun setResId(resId: Int) {
        this.resId = resId
    }
}
