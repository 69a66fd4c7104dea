package de.renmeno.mobile.firstaidcomponent

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FirstAidActivityTest {

    /** Opens the first-aid deep link as Android resolves it and tells the tab it shows. */
    private fun pageShownFor(link: String): Int {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(FirstAidActivity::class.java.name, name)
        val activity = Robolectric.buildActivity(FirstAidActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<ViewPager>(R.id.viewPager).currentItem
    }

    /** A link whose path holds "quiz" opens the quizzes tab; any other opens the topics. */
    @Test
    fun deepLinkPicksQuizzesOrTopics() {
        assertEquals(1, pageShownFor("galmenia://firstaid/quiz"))
        assertEquals(0, pageShownFor("galmenia://firstaid/topics"))
    }
}
