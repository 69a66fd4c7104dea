/*
 * Declares an autocomplete entry that exposes nullable display text.
 */
package app.ui.widget

interface AutocompleteItem {

    fun getText(): String?
}
