package app.sorting

/**
 * Orders comparable values from the greatest to the least.
 */
class ReverseSort<T : Comparable<T>> : Comparator<T> {
    override fun compare(left: T, right: T): Int = right.compareTo(left)
}
