/*
 * Checks two first-aid screens under AppTestRunner by driving them like a user. pageShownFor
 * resolves a deep link with the package manager, as Android does, checks that it lands on
 * FirstAidActivity, then starts that activity with the same intent. After the main looper is
 * drained, it reports the ViewPager page that is shown. The quiz test starts TakeQuizActivity and
 * taps through whatever question fragment is first in the fragment manager until the result
 * fragment appears, then taps restart.
 */
package de.renmeno.mobile.firstaidcomponent

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import de.renmeno.mobile.firstaidcomponent.quiz.HintFragment
import de.renmeno.mobile.firstaidcomponent.quiz.MultipleChoiceFragment
import de.renmeno.mobile.firstaidcomponent.quiz.QuizResultFragment
import de.renmeno.mobile.firstaidcomponent.quiz.TakeQuizActivity
import de.renmeno.mobile.firstaidcomponent.quiz.YesNoFragment
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class FirstAidActivityTest {

    /** Opens the first-aid deep link as Android resolves it and tells the tab it shows. */
    private fun pageShownFor(link: String): Int {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits resolution to this app's own activities, so the manifest's intent
        // filter alone decides the target.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(FirstAidActivity::class.java.name, name)
        val activity = Robolectric.buildActivity(FirstAidActivity::class.java, intent).setup().get()
        // Drains work posted during setup, so the page read next reflects it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<ViewPager>(R.id.viewPager).currentItem
    }

    /** A link whose path holds "quiz" opens the quizzes tab; any other opens the topics. */
    @Test
    fun deepLinkPicksQuizzesOrTopics() {
        assertEquals(1, pageShownFor("galmenia://firstaid/quiz"))
        assertEquals(0, pageShownFor("galmenia://firstaid/topics"))
    }

    /** Answering every question leads to the result screen, whose restart button asks the questions again. */
    @Test
    fun quizRestartAsksTheQuestionsAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TakeQuizActivity::class.java)
            .putExtra("EXTRA_QUIZ_ID", "bleeding")
        val activity = Robolectric.buildActivity(TakeQuizActivity::class.java, intent).setup().get()
        fun shown(): Fragment {
            // Advances the main looper's clock by a second so that delayed posts run before the
            // page is read; first() throws if no fragment is attached.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return activity.supportFragmentManager.fragments.first()
        }
        fun tap(id: Int) = activity.findViewById<Button>(id).performClick()
        tap(R.id.quiz_intro_start)
        var page = shown()
        // The loop ends only once a QuizResultFragment is shown; each pass answers the page that
        // is currently shown.
        while (page !is QuizResultFragment) {
            when (page) {
                is YesNoFragment -> tap(R.id.quiz_yes)
                is MultipleChoiceFragment -> {
                    // Any answer will do, because the test only needs to reach the result screen;
                    // the first row is selected before confirming.
                    activity.findViewById<ViewGroup>(R.id.quiz_answers).getChildAt(0).performClick()
                    tap(R.id.quiz_confirm)
                }
                is HintFragment -> tap(R.id.quiz_next)
            }
            page = shown()
        }
        tap(R.id.quiz_restart)
        page = shown()
        // The fragment's simple name is the failure message, so a wrong page is named in the
        // report.
        assertTrue(page.javaClass.simpleName, page is YesNoFragment || page is MultipleChoiceFragment)
    }
}
