/*
 * Shows a searchable, expandable list of FAQ categories backed by an injected FaqViewModel. Data
 * flows one way: the view model's categories LiveData is observed and pushed into a diffing
 * adapter. User input (search text, category taps and question taps) goes back to the view model
 * through callbacks. onCreate wires the observer and the listeners before attaching the adapter,
 * and calls reload last. Keyboard handling is spread over insets, touch and scroll listeners, each
 * of which ends in dropping search focus or hiding the keyboard.
 */
package de.renmeno.mobile.faq.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerAppCompatActivity
import databinding.ActivityFaqBinding
import app.databinding.FaqCategoryBinding
import de.renmeno.mobile.faq.business.model.FaqCategory
import app.ext.hideKeyboard
import app.ext.setInsetsListener
import app.ext.setStatusBarColor2
import javax.inject.Inject
import recycler.base.BaseViewHolder
import recycler.base.DiffAdapter
import recycler.base.ItemFactory
import de.renmeno.mobile.galmenia.R.anim as AnimResources
import de.renmeno.mobile.galmenia.R.color as ColorResources
import de.renmeno.mobile.galmenia.R.string as StringResources
import app.faq.util.id
import app.faq4.FaqCategoryViewHolder
import app.faq3.FaqViewModel

class FaqActivity : DaggerAppCompatActivity() {
    companion object {
        /**
         * The intent carries no extras, and the activity reads nothing from it.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FaqActivity::class.java))
        }
    }

    private lateinit var binding: ActivityFaqBinding
    @Inject lateinit var viewModel: FaqViewModel
    /**
     * The adapter is built when the object is constructed, before injection; its click lambdas
     * read viewModel only when a row is tapped, by which time the injected field is set.
     */
    private val adapter =
        DiffAdapter.AdapterBuilder<FaqCategory>()
            .addFactory(
                object : ItemFactory<FaqCategory>(FaqCategory::class.java) {
                    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<FaqCategory> {
                        val inflater = LayoutInflater.from(parent.context)
                        val binding =
                            FaqCategoryBinding.inflate(
                                inflater,
                                parent,
                                false,
                            )
                        // Category taps go to toggleCategory and question taps to toggleQuestion;
                        // the view holder decides which of the two callbacks fires.
                        return FaqCategoryViewHolder(
                            binding,
                            { viewModel.toggleCategory(it) },
                            { viewModel.toggleQuestion(it) },
                        )
                    }
                },
            )
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.title = getString(StringResources.faq_search_title)
            it.setDisplayHomeAsUpEnabled(true)
        }

        setStatusBarColor2(
            ContextCompat.getColor(
                this,
                ColorResources.adac_statusbar_color,
            ),
        )
        // The entry slide here is mirrored by the reversed pair applied in finish.
        overridePendingTransition(
            AnimResources.slide_in_end,
            AnimResources.slide_out_start,
        )

        observeCategories()
        bindListeners()
        binding.recyclerView.adapter = adapter

        // Reload runs last, after the list, its observer and all listeners are in place.
        viewModel.reload()
    }

    private fun bindListeners() {
        setInsetsListener { imeVisible: Boolean ->
            if (!imeVisible) binding.searchView.clearFocus()
        }

        binding.recyclerView.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            onRootTouch(this, view, motionEvent)
        }
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // onScrolled also fires with zero deltas after layout changes, so this check
                    // hides the keyboard only on actual vertical scrolling.
                    if (dy != 0) this@FaqActivity.hideKeyboard()
                }
            },
        )

        // Each text change starts a search in the view model, while Enter only hides the keyboard.
        binding.searchView.textChangeListener = { viewModel.search(it) }
        binding.searchView.enterPressedListener = { hideKeyboard() }
    }

    // Touching the list drops the focus from the search field
    private fun onRootTouch(context: FaqActivity, view: View, event: MotionEvent): Boolean {
        view.performClick()
        context.binding.searchView.clearFocus()
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
        // passes touches on to its rows.
        return false
    }

    private fun observeCategories() {
        viewModel
            .categories
            .observe(
                this,
                Observer {
                    // Rows are matched by id and redrawn when the categories differ by equals.
                    adapter.submitList(
                        it,
                        { f1, f2 -> f1.id == f2.id },
                        { f1, f2 -> f1 == f2 },
                    )
                },
            )
    }

    /**
     * Applying the transition after super.finish makes leaving mirror the entry animation; the Up
     * button path below also ends here.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            AnimResources.slide_in_start,
            AnimResources.slide_out_end,
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        // Any other menu item is reported as unhandled, without calling super.
        return false
    }
}
