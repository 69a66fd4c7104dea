/*
 * Shows the accident checklist in a RecyclerView. onCreate loads the list once through
 * AccidentChecklistManager. Each entry is wrapped in a ChecklistViewModel with its position and a
 * last-item flag, and the result is submitted to the adapter. Item messages from the adapter
 * appear as Snackbars through ItemMessageToaster. The single load subscription is disposed in
 * onDestroy, and the toolbar's home button finishes the activity.
 */
package de.renmeno.mobile.galmenia.ui.checklist

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChecklistBinding
import app.ext.Logger
import app.ext.applySchedulers
import checklist.ChecklistAdapter
import checklist.ChecklistViewModel
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.AccidentChecklistManager
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class AccidentChecklistActivity : BaseInjectActivity() {

    @Inject lateinit var accidentChecklistManager: AccidentChecklistManager

    /**
     * Built on first access in onCreate; the toaster keeps this activity to reach its content
     * view.
     */
    val checklistAdapter: ChecklistAdapter by lazy { ChecklistAdapter(ItemMessageToaster(this)) }

    lateinit var binding: ChecklistBinding
    /**
     * Starts already disposed, so the first dispose in loadChecklist does nothing.
     */
    private var subscription: Disposable = Disposables.disposed()

    private fun loadChecklist() {
        // Disposing first stops an earlier load from still delivering alongside a new one.
        subscription.dispose()
        // A failed load is only logged and leaves the adapter's current list unchanged.
        subscription = accidentChecklistManager.loadChecklist()
            .applySchedulers()
            .subscribe(
                { checklist ->
                    val viewModels = checklist.checklist.mapIndexed { index, item ->
                        ChecklistViewModel(
                            index,
                            (index == checklist.checklist.size - 1), // Marks the last item
                            item
                        )
                    }
                    checklistAdapter.submitList(viewModels)
                }, { throwable ->
                    Logger.error(this, "Problems with getting checklist from the db", throwable)
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChecklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar on the line above having installed the toolbar.
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.galmenia_accident_checklist_toolbar_title)
        }

        binding.checklistRecycler.apply {
            adapter = checklistAdapter
            layoutManager = LinearLayoutManager(this@AccidentChecklistActivity)
        }

        loadChecklist()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so a late result cannot reach the adapter of a destroyed
        // activity.
        subscription.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object

}
