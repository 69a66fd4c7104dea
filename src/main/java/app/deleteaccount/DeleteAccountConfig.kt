/*
 * Describes a dialog's icon, four text labels and layout as a Parcelable value, so it can be put
 * in an Intent or Bundle. It can be created directly or from a DSL block, which runs
 * DeleteAccountConfigBuilder and copies the built result's fields through the private constructor.
 */
package app.deleteaccount

import android.os.Parcelable
import android.view.Gravity
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeleteAccountConfig(
    val icon: IconSource,
    val headline: LabelSource,
    val body: LabelSource,
    val confirmButton: LabelSource,
    val cancelButton: LabelSource,
    val displayMode: DisplayMode
) : Parcelable {

    @Parcelize
    sealed class DisplayMode : Parcelable {

        /**
         * Gravity flags for laying out the content: StartAligned combines START with
         * CENTER_VERTICAL, and Centered uses CENTER.
         */
        abstract val gravity: Int

        @Parcelize
        object StartAligned : DisplayMode() {

            override val gravity get() = Gravity.START or Gravity.CENTER_VERTICAL

        }

        @Parcelize
        object Centered : DisplayMode() {

            override val gravity get() = Gravity.CENTER

        }

    }

    /**
     * A secondary constructor must delegate to another constructor, so the built instance is
     * unpacked through the private copy constructor.
     */
    constructor(block: DeleteAccountConfigBuilder.() -> Unit)
            : this(DeleteAccountConfigBuilder().apply(block).build())

    private constructor(origin: DeleteAccountConfig) : this(
        origin.icon,
        origin.headline,
        origin.body,
        origin.confirmButton,
        origin.cancelButton,
        origin.displayMode
    )

}
