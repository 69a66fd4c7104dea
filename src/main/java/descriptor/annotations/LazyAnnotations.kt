package descriptor.annotations

open class LazyAnnotations(
    storageManager: fn.n_2,
    compute: () -> List<ql.c_2>
) : ql.g_2 {

    // Computed once on first access through the storage manager
    private val annotations: List<ql.c_2> by storageManager.e(compute)

    /**
     * The first call to either isEmpty or iterator runs compute; later calls reuse the stored
     * list.
     */
    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }

    override fun iterator(): Iterator<ql.c_2> {
        return annotations.iterator()
    }
}
