package recycler.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Both constructors assign context, so subclasses can read it from their own initializers.
 */
@Suppress("LeakingThis")
abstract class BaseViewHolder<in T> : RecyclerView.ViewHolder {

    /**
     * This is always set by a constructor, from either the parent or the item view.
     */
    protected var context: Context

    /**
     * Creates a new ViewHolder.
     *
     * @param layoutRes layout resource identifier for the item view
     * @param parent container view to create item view
     */
    constructor(@LayoutRes layoutRes: Int, parent: ViewGroup)
            : super(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {
        // The item view is inflated unattached because RecyclerView adds item views to the parent
        // itself.
        context = parent.context
    }

    /**
     * Creates a new ViewHolder.
     *
     * @param view item view to bind
     */
    constructor(view: View) : super(view) {
        context = view.context
    }

    /**
     * Called when the ViewHolder should be recycled.
     */
    open fun onRecycled() {
    }

    /**
     * Binds the dataItem to itemView.
     */
    abstract fun bindItem(dataItem: T)

    /**
     * Binds the dataItem to itemView using the given payload.
     */
    open fun bindItem(dataItem: T, payload: String) = Unit

    /**
     * Returns if and what payload should be used when binding the new item, while the old item is currently bound to the ViewHolder.
     *
     * A payload specifies an object that can be passed to [BaseViewHolder.bindItem].
     */
    open fun getChangePayload(oldItem: T, newItem: T): String? = null
}
