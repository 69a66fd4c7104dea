/*
 * Shows one set of coachmark shapes at a time over the screen and works through a queue of further
 * sets. onCreate takes the first list from the launch extras and hands it to the overlay view,
 * which draws a dimmed backdrop with holes. It also adds one child view per shape to the
 * container. Lists that arrive later through onNewIntent are queued. Each overlay tap or back
 * press swaps in the oldest queued list and redraws both layers, and the activity finishes once
 * the queue is empty.
 */
package de.renmeno.coreui.coachmarks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding4.CoachmarkBinding
import de.renmeno.base.BaseInjectActivity
import app.ext.activityArgument
import app.ext.finishWithoutAnimation
import app.ext.makeStatusBarTranslucent
import app.ext.setStatusBarColor2
import de.renmeno.mobile.galmenia.R.color as ColorRes
import de.renmeno.mobile.galmenia.R.layout as Layout
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import ui.shape.OverlayShape

/**
 * Activity implementation to display coachmarks.
 */
class CoachmarkActivity : BaseInjectActivity(Layout.activity_coachmark) {

    private lateinit var binding: CoachmarkBinding

    private val coachmarksArgument: List<OverlayShape> by activityArgument(EXTRA_COACHMARKS, emptyList())

    var coachmarks: List<OverlayShape> = emptyList()

    /**
     * Queue of shape lists delivered by onNewIntent. showNext always takes index 0, so sets appear
     * in the order they arrived.
     */
    private val pendingCoachmarks: MutableList<List<OverlayShape>> = ArrayList()

    /**
     * Child views added for the current set, kept so rebuildOverlays removes exactly these and
     * leaves the rest of the container alone.
     */
    private val coachmarkViews: MutableList<View> = ArrayList()

    /**
     * Holds the status bar subscription made in onCreate and is disposed in onDestroy.
     */
    private val helper = DisposableBag()

    /* (override) Activity */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coachmarks = coachmarksArgument

        binding = CoachmarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        helper.add(makeStatusBarTranslucent().subscribe())
        setStatusBarColor2(ContextCompat.getColor(this, ColorRes.transparent))

        bindCoachmarks()
        rebuildOverlays()

        binding.container.setOnClickListener(::onOverlayClicked)
    }

    /**
     * While sets are still queued, this acts like an overlay tap and shows the next one. With none
     * queued, it runs the default back handling and then showNext, which finishes.
     */
    override fun onBackPressed() {
        if (pendingCoachmarks.isEmpty()) {
            super.onBackPressed()
        }
        showNext()
    }

    override fun onDestroy() {
        helper.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        (intent?.extras?.get(EXTRA_COACHMARKS) as? List<OverlayShape>)?.let {
            pendingCoachmarks.add(it)
        }

        super.onNewIntent(intent)
    }

    /* = Coachmark overlays */

    private fun bindCoachmarks() {
        binding.overlay.coachmarks = coachmarks
    }

    private fun rebuildOverlays() {
        // Removing the previous set's views first stops views from piling up each time showNext
        // swaps sets.
        coachmarkViews.forEach(binding.container::removeView)
        coachmarkViews.clear()

        coachmarks.forEach { coachmark ->
            val layout = coachmark.createLayout(this@CoachmarkActivity)
            binding.container.addView(layout.first, layout.second)
            coachmarkViews.add(layout.first)
        }
    }

    /* = Queue management */

    private fun showNext () {
        if (pendingCoachmarks.isEmpty()) {
            finishWithoutAnimation()
        } else {
            coachmarks = pendingCoachmarks.removeAt(0)
            refreshUi()
        }
    }

    private fun refreshUi () {
        bindCoachmarks()
        rebuildOverlays()
    }

    /* ∞ Event listener */

    private fun onOverlayClicked(view: View) {
        showNext()
    }

    companion object {
        private const val EXTRA_COACHMARKS = "COACHMARKS_EXTRA"
    }
}
