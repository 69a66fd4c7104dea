package recycler.base

import android.view.ViewGroup

/**
 * Creates the view holders for the items of one model class.
 */
abstract class ItemFactory<T>(val modelClass: Class<T>) {

    abstract fun createViewHolder(parent: ViewGroup): BaseViewHolder<T>

    fun create(parent: ViewGroup): BaseViewHolder<T> = createViewHolder(parent)
}
