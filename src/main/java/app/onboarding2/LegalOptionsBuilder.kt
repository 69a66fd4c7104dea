package app.onboarding2

/**
 * A builder for the icon.
 */
class LegalOptionsBuilder {
    // currently only Resource icon is supported. This field is for that.
    private var resId = -1

    fun getIcon(): LegalOptions {
        return when {
            // -1 marks "unset"; any other value, including 0, yields a Resources icon.
            resId != -1 -> LegalOptions.Resources(resId)
            else -> LegalOptions.Blank
        }
    }

    fun setResId(resId : Int) {
        this.resId = resId
    }
}
