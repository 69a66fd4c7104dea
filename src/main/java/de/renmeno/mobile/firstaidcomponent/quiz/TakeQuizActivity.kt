/*
 * Runs one quiz inside a single activity by swapping fragments in one container: intro, question,
 * feedback, hint and finally result. Fragments report back through the QuizCallback methods, which
 * update the shared QuizState and call showNextQuestion. That method is the central step: it
 * either shows the next question or saves the result and shows the summary. Delayed steps after
 * feedback travel through a Handler as message codes 1 (hint) and 2 (next question). An optional
 * 8-second ValueAnimator countdown ends in a timeout feedback unless it is cancelled first, and
 * lifecycle hooks flush pending steps and pause or resume that countdown.
 */
package de.renmeno.mobile.firstaidcomponent.quiz

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.animation.LinearInterpolator

import androidx.annotation.AnimRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.view.View
import app.ext.activityArgument as extra
import app.ext.addExtras as putExtras
import app.ext.hide as gone
import app.ext.show as visible
import app.ui.widget.setInvisible
import com.google.android.material.appbar.MaterialToolbar
import de.renmeno.base.BaseInjectActivity as BaseActivity

import de.renmeno.mobile.firstaidcomponent.R
import de.renmeno.mobile.firstaidcomponent.business.Question
import de.renmeno.mobile.firstaidcomponent.business.QuizInfo
import de.renmeno.mobile.firstaidcomponent.business.QuizManager
import de.renmeno.mobile.firstaidcomponent.business.QuizResult
import de.renmeno.mobile.firstaidcomponent.business.TopicsManager
import de.renmeno.mobile.firstaidcomponent.quiz.FeedbackFragment.ResultType.OK
import de.renmeno.mobile.firstaidcomponent.quiz.FeedbackFragment.ResultType.TIMEOUT
import de.renmeno.mobile.firstaidcomponent.quiz.FeedbackFragment.ResultType.WRONG
import de.renmeno.mobile.firstaidcomponent.quiz.QuestionType.MULTIPLE
import de.renmeno.mobile.firstaidcomponent.quiz.QuestionType.YES_NO
import de.renmeno.mobile.firstaidcomponent.topics.DirectContentActivity
import de.renmeno.mobile.firstaidcomponent.topics.TopicCategoryActivity

import org.threeten.bp.Instant

/**
 * Activity that runs the quiz flow/logic.
 */
class TakeQuizActivity : BaseActivity(R.layout.activity_take_quiz), QuizCallback {

    //// region Dependencies
    lateinit var quizManager: QuizManager
    /**
     * Both are read lazily, by quizInfo and openRelatedTopic, so they must be set before those
     * run; reading a lateinit before it is assigned throws.
     */
    lateinit var topicsManager: TopicsManager
    //// endregion

    private val toolbar get() = findViewById<MaterialToolbar>(R.id.toolbar)
    /**
     * Each of these getters calls findViewById on every access, so no view reference is kept
     * between calls.
     */
    private val fragment_container get() = findViewById<FrameLayout>(R.id.fragment_container)
    private val quiz_timer_container get() = findViewById<View>(R.id.quiz_timer_container)
    private val progress_container get() = findViewById<View>(R.id.progress_container)
    private val progress_bar get() = findViewById<ProgressBar>(R.id.progress_bar)
    private val progress_total get() = findViewById<TextView>(R.id.progress_total)
    private val progress_number get() = findViewById<TextView>(R.id.progress_number)
    private val quiz_time_left_circles get() = findViewById<ProgressBar>(R.id.quiz_time_left_circles)
    private val quiz_time_left_seconds get() = findViewById<TextView>(R.id.quiz_time_left_seconds)

    //// region Parameters
    private val quizId: String by extra("EXTRA_QUIZ_ID")

    /**
     * Question order, set up once when first accessed.
     */
    private val state: QuizState by lazy {
        // Computed on first access, which also forces questions and quizInfo; questionOrder gets
        // one index per question, e.g. 0, 1, 2 for three questions, before shuffle() is called.
        QuizState().apply {
            questionOrder.addAll(
                    0 until questions.size
            )
            shuffle()
        }
    }

    /**
     * The [QuizInfo] with the id [quizId].
     */
    private val quizInfo: QuizInfo by lazy {
        // Throws if no quiz from quizManager has the quizId passed in the extra, so the launching
        // intent must carry a known id.
        quizManager.quizzes.firstOrNull { it.id == quizId }!!
    }

    /**
     * The [Question]s from [quizInfo] for convenience.
     */
    private val questions: List<Question> by lazy {
        // Throws if the chosen quiz has no question list.
        quizInfo.questions!!
    }
    //// endregion

    /**
     * [Handler] for the delayed steps (hint, next question), so pending ones can be run early
     * or cancelled.
     */
    private val handler: Handler = Handler(Handler.Callback { message ->
        when (message.what) {
            // Show hint
            1 -> showHint()
            // Show next question
            2 -> showNextQuestion()
        }

        // Returning true marks every message as handled, including codes other than 1 and 2, which
        // do nothing.
        return@Callback true
    })

    /**
     * [ValueAnimator] for the timeout countdown.
     */
    private var countdownAnimator: ValueAnimator? = null

    /**
     * Whether the countdown timer is shown for each question.
     */
    private var timerEnabled: Boolean = false


    //// region Animation
    private fun showFragment(fragment: Fragment, @AnimRes enterAnim: Int? = null, @AnimRes exitAnim: Int? = null) {
        // Custom animations are set only when both enter and exit are given; replace leaves just
        // the new fragment in the container.
        val transaction = supportFragmentManager.beginTransaction()
        if (enterAnim != null && exitAnim != null) {
            transaction.setCustomAnimations(enterAnim, exitAnim)
        }

        transaction.replace(fragment_container.id, fragment)
        transaction.commit()
    }
    //// endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set toolbar as action bar
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Show intro screen
        showIntro(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * When a question, feedback, hint or result fragment is shown, back stops the countdown, drops
     * pending hint or next-question steps and returns to the intro with animation instead of
     * leaving; only on the intro does the default back behaviour run.
     */
    override fun onBackPressed() {
        // We're just showing one of the quiz fragments
        if (supportFragmentManager.fragments.first() !is QuizIntroFragment) {
            countdownAnimator?.cancel()
            handler.removeCallbacksAndMessages(null)
            showIntro(true)
        } else super.onBackPressed()
    }

    override fun onAdvance() {
        showNextQuestion()
    }

    override fun onAnswerCorrect() {
        // Cancelling before scoring keeps the timeout listener from also reporting this question.
        cancelTimer()
        state.answerCorrect()
        showResult(OK)
    }

    override fun onAnswerWrong() {
        cancelTimer()
        state.answerWrong()
        showResult(WRONG)
    }

    /**
     * Starts the first question from the state that showIntro already reset, unlike onRestartQuiz,
     * which resets it itself.
     */
    override fun setTimerActive(enabled: Boolean) {
        timerEnabled = enabled
        showNextQuestion()
    }

    override fun onRestartQuiz(enabled: Boolean) {
        timerEnabled = enabled
        state.reset()
        showNextQuestion()
    }

    override fun openRelatedTopic() {
        // Does nothing if the quiz has no related topic id or findCategory returns null, since
        // isDirect is then null and neither branch matches.
        quizInfo.relatedTopicsId?.let { relatedTopicsId ->
            val topicResult = topicsManager.findCategory(relatedTopicsId)
            val isDirect: Boolean? = topicResult?.isDirect
            if (isDirect == true) {
                startActivity(Intent(this, DirectContentActivity::class.java).apply {
                    putExtras(DirectContentActivity.CONTENT_EXTRA_KEY to topicResult?.directContent,
                            DirectContentActivity.TITLE_EXTRA_KEY to topicResult?.title)
                })
            } else if (isDirect == false) {
                startActivity(Intent(this, TopicCategoryActivity::class.java).apply {
                    putExtras(TopicCategoryActivity.CATEGORY_EXTRA_KEY to relatedTopicsId)
                })
            }
        }
    }

    override fun onExitRequested() {
        onBackPressed()
    }

    override fun onPause() {
        // Pending hint or next-question steps run right away instead of being lost; the countdown
        // is then paused and resumed from where it stopped in onResume.
        cancelPendingMessages()

        super.onPause()

        countdownAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()

        countdownAnimator?.resume()
    }

    private fun showNextQuestion() {
        // Cancelling here keeps a countdown that is still running from firing a timeout for the
        // question being replaced.
        cancelTimer()
        quiz_timer_container.gone()

        // Either show the next question or show the results
        if (state.hasNextQuestion) {
            val i = state.nextQuestion()

            val question = questions[i]
            val edgeCase = state.questionTypes[i]
            // A fresh permutation sized to the question's answer count is drawn each time, but
            // only the YES_NO fragment receives it.
            val answerPermutation = QuizState.answerShuffler.nextPermutation(question.answers!!.size)

            showFragment(when (edgeCase) {
                MULTIPLE -> MultipleChoiceFragment.newInstance(quizId, i)
                YES_NO -> YesNoFragment.newInstance(quizId, i, answerPermutation)
            }, R.anim.slide_in_from_right, R.anim.slide_out_to_left)

            // Flat toolbar in the primary colour
            toolbar.elevation = 0f
            // A ColorStateList with one empty state set matches every view state, so the toolbar
            // gets a single flat primary tint.
            toolbar.backgroundTintList = ColorStateList(
                    arrayOf(IntArray(0)),
                    intArrayOf(ContextCompat.getColor(this, R.color.color_primary))
            )

            if (timerEnabled) {
                quiz_timer_container.visible()
                startTimer()
            }
        } else {
            // With no questions left, the result is saved before QuizResultFragment is shown, so
            // the saved result includes the last answer.
            toolbar.setInvisible(true)
            submitResult()
            showFragment(QuizResultFragment.newInstance(quizId, timerEnabled), R.anim.fade_in, R.anim.fade_out)
        }

        updateProgress()
    }

    private fun updateProgress() {
        progress_container.visible()
        supportActionBar?.setTitle(null)
        // Example: with state.progress 3 and questionCount 10, the labels read 3 and 10.
        progress_bar.progress = state.progress
        progress_bar.max = state.questionCount
        progress_total.text = "${state.questionCount}"
        progress_number.text = "${state.progress}"
    }

    private fun cancelPendingMessages() {
        // Run pending steps right away before clearing them
        if (handler.hasMessages(1)) {
            showHint()
        }

        if (handler.hasMessages(2)) {
            showNextQuestion()
        }

        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Stores the counts of right and wrong answers, the total number of questions and the current
     * time in epoch milliseconds.
     */
    private fun submitResult() = quizManager.saveResult(QuizResult(
            quizId,
            state.correctAnswers,
            state.wrongAnswers,
            questions.size,
            Instant.now().toEpochMilli()
    ))

    private fun showIntro(animated: Boolean = false) {
        progress_container.gone()
        quiz_timer_container.gone()

        toolbar.visible()
        // Restores the raised, untinted toolbar that the question, feedback and hint screens
        // flatten and tint.
        toolbar.elevation = resources.getDimensionPixelSize(R.dimen.elevation_toolbar).toFloat()
        toolbar.backgroundTintList = null
        progress_container.gone() // Just to be sure..
        supportActionBar?.setTitle(quizInfo.title)

        // Clear pending commands
        handler.removeCallbacksAndMessages(null)

        // Reset progress
        state.reset()

        // Because the handler is cleared and the state reset above, a quiz started from this intro
        // begins with no queued steps or earlier answers.
        val intro = QuizIntroFragment.newInstance(quizId, 8)

        if (animated) {
            showFragment(intro, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        } else {
            showFragment(intro) // No animation
        }
    }

    private fun startTimer() {
        updateTimerDisplay(0)

        // The value runs linearly from 0 to 8000 over 8000 ms, so it equals elapsed milliseconds.
        // The start is delayed by the platform's long animation time, during which the display
        // still shows the full 8 seconds set by updateTimerDisplay(0). Each call creates a new
        // listener, so its cancelled flag starts false for every countdown.
        countdownAnimator = ValueAnimator.ofInt(0, 8000).apply {
            duration = 8000
            addUpdateListener { updateTimer(it) }
            interpolator = LinearInterpolator()
            addListener(TimeoutAnimatorListener())
            startDelay = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            start()
        }
    }

    private fun updateTimer(animator: ValueAnimator) {
        updateTimerDisplay(animator.animatedValue as Int)
    }

    private fun cancelTimer() {
        countdownAnimator?.cancel()
    }

    /**
     * Reads the question at state.currentIndex, the one just answered; without a hint it moves
     * straight to the next question, otherwise the HintFragment stays until another callback moves
     * on.
     */
    private fun showHint() {
        // Not all questions have hints
        questions[state.currentIndex].hint?.let { hint ->
            showFragment(HintFragment.newInstance(hint), R.anim.slide_in_from_right, R.anim.slide_out_to_left)

            // Flat toolbar in the primary colour
            toolbar.elevation = 0f
            toolbar.backgroundTintList = ColorStateList(
                    arrayOf(IntArray(0)),
                    intArrayOf(ContextCompat.getColor(this, R.color.color_primary))
            )
        } ?: showNextQuestion()
    }

    /**
     * Show the feedback for an answer or a timeout, then the hint or the next question.
     */
    fun showResult(type: FeedbackFragment.ResultType) {
        showFragment(FeedbackFragment.newInstance(type), R.anim.fade_in, R.anim.fade_out)

        // Flat toolbar in the primary colour
        toolbar.elevation = 0f
        toolbar.backgroundTintList = ColorStateList(
                arrayOf(IntArray(0)),
                intArrayOf(ContextCompat.getColor(this, R.color.color_primary))
        )

        // Wait 800 ms
        handler.sendEmptyMessageDelayed(
                when (type) {
                    // A correct answer goes straight to the next question after 800 ms; a wrong
                    // answer or timeout goes to the hint step, which itself falls through to the
                    // next question if there is no hint.
                    OK -> 2 // next question
                    WRONG, TIMEOUT -> 1 // hint
                },

                800
        )
    }

    fun updateTimerDisplay(value: Int) {
        // Rounds the remaining time up: value 0 shows 8, 2500 shows 6 (5.5 rounded up), 7001 shows
        // 1 and 8000 shows 0.
        val timeLeftInSeconds = Math.ceil((8000 - value) / 1000.0).toInt()

        quiz_time_left_circles.progress = value
        quiz_time_left_circles.max = 8000
        quiz_time_left_seconds.text = "$timeLeftInSeconds"
    }

    /**
     * Shows the timeout feedback when the countdown has run out.
     */
    private inner class TimeoutAnimatorListener : Animator.AnimatorListener {
        /**
         * Set when the countdown was cancelled, so no timeout is shown.
         */
        private var cancelled: Boolean = false

        override fun onAnimationRepeat(p0: Animator?) {}

        override fun onAnimationEnd(p0: Animator?) {
            // ValueAnimator.cancel() calls onAnimationCancel and then onAnimationEnd, so this flag
            // is what stops a cancelled countdown from being reported as a timeout; only a
            // countdown that runs its full time reaches showResult(TIMEOUT).
            if (!cancelled)
                showResult(TIMEOUT)
        }

        override fun onAnimationCancel(p0: Animator?) {
            cancelled = true
        }

        override fun onAnimationStart(p0: Animator?) {

        }

    }
}
