package app.vehicle

/**
 * A list with the position of its selected entry; -1 (or any position outside the list) selects nothing.
 */
data class ColorSelection<T>(val items: List<T>, val selectedIndex: Int = -1) {

    fun hasSelection(): Boolean = selectedIndex in items.indices

    fun selectedItem(): T? = items.getOrNull(selectedIndex)
}
