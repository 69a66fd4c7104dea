/*
 * Collects DSL blocks for each part of a DeleteAccountConfig and turns them into one config in
 * build(). The setters only store blocks, and nothing runs until build(), which applies each block
 * to a fresh holder and resolves it. Calling build() twice therefore runs every block again.
 * Calling a setter a second time replaces the earlier block rather than adding to it.
 */
package app.deleteaccount

import app.deleteaccount.DeleteAccountConfig.DisplayMode
import app.deleteaccount.DeleteAccountConfig.DisplayMode.Centered

class DeleteAccountConfigBuilder {

    private var iconBlock: IconSourceHolder.() -> Unit = {}
    private var headlineBlock: LabelSourceHolder.() -> Unit = {}
    private var bodyBlock: LabelSourceHolder.() -> Unit = {}
    private var confirmButtonBlock: LabelSourceHolder.() -> Unit = {}
    private var cancelButtonBlock: LabelSourceHolder.() -> Unit = {}
    /**
     * The display mode stays Centered unless setDisplayMode is called.
     */
    private var displayMode: DisplayMode = Centered

    fun setIcon(block: IconSourceHolder.() -> Unit) {
        iconBlock = block
    }

    fun setHeadline(block: LabelSourceHolder.() -> Unit) {
        headlineBlock = block
    }

    fun setBody(block: LabelSourceHolder.() -> Unit) {
        bodyBlock = block
    }

    fun setConfirmButton(block: LabelSourceHolder.() -> Unit) {
        confirmButtonBlock = block
    }

    fun setCancelButton(block: LabelSourceHolder.() -> Unit) {
        cancelButtonBlock = block
    }

    fun setDisplayMode(mode: DisplayMode) {
        displayMode = mode
    }

    /**
     * Parts that were never set keep their empty default blocks, so their holders are resolved
     * with no configuration applied.
     */
    fun build() = DeleteAccountConfig(
            icon = IconSourceHolder().apply(iconBlock).resolve(),
            headline = LabelSourceHolder().apply(headlineBlock).resolve(),
            body = LabelSourceHolder().apply(bodyBlock).resolve(),
            confirmButton = LabelSourceHolder().apply(confirmButtonBlock).resolve(),
            cancelButton = LabelSourceHolder().apply(cancelButtonBlock).resolve(),
            displayMode = displayMode)

}
