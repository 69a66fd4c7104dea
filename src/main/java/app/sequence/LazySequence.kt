/*
 * Caches a sequence so it can be iterated repeatedly. The builder runs at most once, on the first
 * hasNext or next, and each iterator keeps its own position over one shared buffer.
 */
package app.sequence

class LazySequence<T>(private val buildSequence: () -> Sequence<T>) : Sequence<T> {

    private val buffer = ArrayList<T>()

    private val lazyIterator = lazy { buildSequence().iterator() }

    private inner class BufferedIterator : Iterator<T> {

        private var position = 0

        override fun hasNext(): Boolean {
            return position < buffer.size || lazyIterator.value.hasNext()
        }

        override fun next(): T {
            // If one pass has read 3 items, a second pass replays buffer[0..2] and pulls only the
            // fourth from the source.
            if (buffer.size == position)
                buffer.add(lazyIterator.value.next())
            return buffer[position].also { position++ }
        }
    }

    override fun iterator(): Iterator<T> {
        return BufferedIterator()
    }
}
