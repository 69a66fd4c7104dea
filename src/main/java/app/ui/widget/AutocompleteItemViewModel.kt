/*
 * Holds an autocomplete entry's text together with a mutable highlight end index, and gives it
 * value semantics: two entries are equal exactly when both fields match.
 */
package app.ui.widget

class AutocompleteItemViewModel(private val text: String?, private var highlightEndIndex: Int) : AutocompleteItem {

    fun getHighlightEndIndex() = highlightEndIndex

    fun setHighlightEndIndex(highlightEndIndex: Int) {
        this.highlightEndIndex = highlightEndIndex
    }

    override fun getText(): String? = text

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AutocompleteItemViewModel) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (highlightEndIndex != other.highlightEndIndex) {
            return false
        }
        return true
    }

    /**
     * A null text hashes to 0 through Kotlin's nullable hashCode; changing highlightEndIndex later
     * changes this hash too.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + highlightEndIndex.hashCode()
        return result
    }

    override fun toString(): String =
        "AutocompleteItemViewModel(text=$text, highlightEndIndex=$highlightEndIndex)"
}
