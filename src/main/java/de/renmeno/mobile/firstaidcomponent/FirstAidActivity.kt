/*
 * Shows a first-aid screen with two tabs, topics on page 0 and quizzes on page 1, in a ViewPager
 * linked to a TabLayout. onCreate picks the start page from the intent, lets a saved page override
 * it, then builds the pager on that page. onSaveInstanceState stores the visible page under the
 * same key, and the toolbar's up button finishes the activity.
 */
package de.renmeno.mobile.firstaidcomponent

import android.os.Bundle
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import dagger.android.support.DaggerAppCompatActivity
import de.renmeno.mobile.galmenia.R.layout as LayoutIds
import de.renmeno.mobile.galmenia.R.id as ViewIds
import de.renmeno.mobile.firstaidcomponent.quiz.AllQuizzesFragment
import de.renmeno.mobile.firstaidcomponent.topics.TopicsListFragment

class FirstAidActivity : DaggerAppCompatActivity(LayoutIds.activity_firstaid) {

    private var currentPage: Int = 0

    /**
     * Example: a data path of "/firstaid/quiz" gives true; an intent with no data or no path gives
     * false.
     */
    private fun isQuizRequested(): Boolean {
        return intent.data?.path?.contains("quiz") ?: false
    }

    private fun setupViewPager() {
        val adapter = FirstAidPagerAdapter(this, supportFragmentManager)
        val topicsListFragment = adapter.instantiateItem(findViewById<ViewPager>(ViewIds.viewPager), 0) as TopicsListFragment
        val quizListFragment = adapter.instantiateItem(findViewById<ViewPager>(ViewIds.viewPager), 1) as AllQuizzesFragment
        findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
        // The page is applied after the adapter, so currentPage must already be final when this
        // runs.
        findViewById<ViewPager>(ViewIds.viewPager).currentItem = currentPage
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolbar))

        currentPage = if (isQuizRequested()) {
            1
        } else {
            0
        }

        // Saved state wins over the intent, so after recreation the last visible page is kept even
        // if the intent asked for the quiz.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("STATE_PAGE_VISIBLE")
        }

        // The !! relies on setSupportActionBar above having installed the toolbar.
        supportActionBar!!.apply {
            setTitle(R.string.firstaid_main_tabs_toolbar_title)
            setDisplayHomeAsUpEnabled(true)
        }
        setupViewPager()
        // Tabs are linked after the adapter is set so they take their titles and count from it.
        findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(findViewById<ViewPager>(ViewIds.viewPager))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onCreate reads back.
        outState.putInt("STATE_PAGE_VISIBLE", findViewById<ViewPager>(ViewIds.viewPager).currentItem)
    }
}
