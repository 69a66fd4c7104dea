/*
 * Shows the first-aid topic categories in a list and opens the one the user taps. Every onStart
 * loads categories from topicsManager through an Rx Single, maps them to CategoryItem rows and
 * gives them to the lazily built adapter, and onStop disposes that load. Taps come back through
 * CategoryHolderFactory to openCategory, which starts one of two activities. A separate text view
 * passes a fixed number to startTelWithConfirm.
 */
package de.renmeno.mobile.firstaidcomponent.topics

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.addExtras as fillExtras
import app.ext.applySchedulers
import app.ext.dial as startTelWithConfirm
import app.ext.lazyUnsafe as unsafeLazy
import de.renmeno.base.BaseFragment
import de.renmeno.coreui.SpacingItemDecoration
import de.renmeno.mobile.firstaidcomponent.R
import de.renmeno.mobile.firstaidcomponent.business.CategoryInfo
import de.renmeno.mobile.firstaidcomponent.business.TopicsManager
import de.renmeno.utils.recyclerview.TypedViewHolderAdapter
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import javax.inject.Inject

class TopicsListFragment : BaseFragment(R.layout.fragment_topics_list) {

    /**
     * Must be injected before the adapter builds any holders, because CategoryHolderFactory reads
     * it at that point.
     */
    @Inject
    lateinit var topicsManager: TopicsManager

    /**
     * Built on first access, which happens in onViewCreated, with one factory that creates holders
     * for CategoryItem.
     */
    private val adapter: TypedViewHolderAdapter<Any> by unsafeLazy {
        TypedViewHolderAdapter.Builder<Any>()
            .addFactory(CategoryHolderFactory(CategoryItem::class.java, this))
            .build()
    }

    /**
     * Starts out already disposed, so the dispose() at the top of loadCategories does nothing on
     * the first call.
     */
    private var loadDisposable = Disposables.disposed()

    /**
     * An unknown id does nothing. Direct categories open DirectContentActivity with their content
     * and title, and the rest open TopicCategoryActivity with only the id. Nothing starts while
     * activity is null.
     */
    internal fun openCategory(id: String) {
        topicsManager.findCategory(id).let {
            if (it != null) {
                when (it.isDirect) {
                    true -> {
                        val params = arrayOf(
                            DirectContentActivity.CONTENT_EXTRA_KEY to it.directContent,
                            DirectContentActivity.TITLE_EXTRA_KEY to it.title
                        )
                        activity?.startActivity(
                            Intent(activity, DirectContentActivity::class.java).apply { fillExtras(*params) }
                        )
                    }
                    false -> {
                        val params = arrayOf(TopicCategoryActivity.CATEGORY_EXTRA_KEY to id)
                        activity?.startActivity(
                            Intent(activity, TopicCategoryActivity::class.java).apply { fillExtras(*params) }
                        )
                    }
                }
            }
        }
    }

    private fun setItems(items: List<CategoryItem>) {
        adapter.updateItems(items)
        adapter.notifyDataSetChanged()
    }

    private fun onCallEmergencyClick(view: View) {
        showPhoneCallError()
    }

    private fun showPhoneCallError() {
        // Passes a fixed number, a numeric code and an error message string to
        // startTelWithConfirm.
        activity?.startTelWithConfirm(
            "112",
            123,
            getString(R.string.firstaid_firstaid_toast_phonecall_error)
        )
    }

    private fun loadCategories() {
        // Cancels any earlier load, so two subscriptions never both set the items.
        loadDisposable.dispose()
        // getCategories runs inside fromCallable, so an exception it throws reaches onLoadError as
        // an Rx error.
        loadDisposable = Single.fromCallable { topicsManager.getCategories() }
            .map { it.toItems() }
            .applySchedulers()
            .subscribe(
                { onCategoriesLoaded(it) },
                { onLoadError(it) })
    }

    /**
     * Copies id, title, subtitle and icon one to one, so an empty list gives an empty list.
     */
    private fun List<CategoryInfo>.toItems(): List<CategoryItem> {
        return this.map {
            CategoryItem(
                id = it.id,
                title = it.title,
                subtitle = it.subtitle,
                icon = it.icon
            )
        }
    }

    private fun onCategoriesLoaded(items: List<CategoryItem>) {
        setItems(items)
    }

    private fun onLoadError(e: Throwable) {
        Log.e("TopicsListFragment", "Loading categories failed", e)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reloads the categories.
        loadCategories()
    }

    override fun onStop() {
        super.onStop()
        // Stops a pending load so its result is not delivered after the fragment stops.
        loadDisposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.topicsListRecycler).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@TopicsListFragment.adapter
            addItemDecoration(SpacingItemDecoration(view.context, R.dimen.list_text_padding))
        }
        requireView().findViewById<TextView>(R.id.callEmergency).apply {
            setOnClickListener(this@TopicsListFragment::onCallEmergencyClick)
        }
    }

}
