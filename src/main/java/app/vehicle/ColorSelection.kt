package app.vehicle

/**
 * A list with the position of its selected entry; -1 (or any position outside the list) selects nothing.
 */
data class ColorSelection<T>(val items: List<T>, val selectedIndex: Int = -1) {

    fun hasSelection(): Boolean = selectedIndex in items.indices

    fun selectedItem(): T? = items.getOrNull(selectedIndex)

    val isSelected: Boolean
        get() = hasSelection()

    fun isValid(): Boolean = hasSelection()

    fun index(): Int = selectedIndex

    fun indexOf(value: T?): Int = items.indexOfValue(value)

    fun select(value: T?): ColorSelection<T> = copy(selectedIndex = indexOf(value))
}
