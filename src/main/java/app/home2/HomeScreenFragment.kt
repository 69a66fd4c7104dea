/*
 * Base fragment that shows a menu list: it inflates the view binding, wires a RecyclerView to a
 * MenuItemAdapter, and feeds it items from the subclass's view model. Each click is first tracked,
 * then passed to the subclass's click handler.
 */
package app.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomescreenMenuBinding
import app.ext.argument
import breakdown.menu.BaseMenuViewModel
import de.renmeno.base.BaseBindingDaggerFragment

abstract class HomeScreenFragment : BaseBindingDaggerFragment<HomescreenMenuBinding>() {

    companion object {
        const val ARG_ENABLE_SCROLL = "arg_enable_scroll"
    }

    /**
     * Defaults to true when the fragment was created without this argument.
     */
    private val allowScrolling by argument(ARG_ENABLE_SCROLL, true)

    private val adapter: MenuItemAdapter by lazy {
        MenuItemAdapter { menuItem ->
            MenuItemTracker.track(requireActivity(), menuItem)
            // Runs after tracking, so a click is tracked whether or not the handler accepts it;
            // the Boolean result is dropped.
            menuItemClickHandler.onMenuItemClicked(menuItem)
        }
    }

    protected abstract val viewModel: BaseMenuViewModel
    protected abstract val menuItemClickHandler: MenuItemClickHandler

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View =
            super.onCreateView(inflater, container, savedInstanceState).also {
                // Must be set before binding.root is read below; the view returned by super is
                // discarded.
                _binding = HomescreenMenuBinding.inflate(inflater, container, false)
            }.run { binding.root }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With false, nested scrolling stays off so an enclosing scrolling parent can drive the
        // list.
        binding.recyclerView.isNestedScrollingEnabled = allowScrolling
        // Tied to the view lifecycle, so observation stops when the view is destroyed even though
        // the fragment and its lazy adapter live on.
        viewModel.items.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
    }
}
