/*
 * Supplies the first-aid screen's two pages, topics at position 0 and quizzes at every other
 * position. Only the page on screen is resumed; the other stays started.
 */
package de.renmeno.mobile.firstaidcomponent

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import de.renmeno.mobile.firstaidcomponent.quiz.AllQuizzesFragment
import de.renmeno.mobile.firstaidcomponent.topics.TopicsListFragment

/**
 * Two tabs: the topics list and the quizzes grid.
 */
internal class FirstAidPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must stay in step with the two-way choices in getItem and getPageTitle.
     */
    override fun getCount(): Int = 2

    /**
     * The pager calls this only when it has no fragment yet for the position, so each call builds
     * a new one.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) TopicsListFragment() else AllQuizzesFragment()

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.firstaid_tab_topics else R.string.firstaid_tab_quizzes)
}
