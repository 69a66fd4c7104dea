package viewholder

import androidx.viewbinding.ViewBinding
import recycler.base.BaseViewHolder

/**
 * Can be used to bind typed view-bindings to recycler view holder.
 */
abstract class BindingViewHolder<T : Any, out VB : ViewBinding>(val binding: VB)
    : BaseViewHolder<T>(binding.root) {

    /**
     * Hands the bound root view's context to the base holder.
     */
    init {
        context = binding.root.context
    }
}
