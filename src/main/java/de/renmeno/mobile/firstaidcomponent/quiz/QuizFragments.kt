/*
 * These are the screens of a quiz run inside TakeQuizActivity. Each fragment rebuilds its view
 * from arguments set by its newInstance. Quiz data comes from the activity's QuizManager, and taps
 * go back through QuizCallback, so the activity decides what page comes next. The intro chooses
 * the timer, MultipleChoiceFragment and YesNoFragment report right or wrong answers, HintFragment
 * asks to advance, and QuizResultFragment shows the saved score.
 */
package de.renmeno.mobile.firstaidcomponent.quiz

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ext.argument
import app.ext.withArguments
import de.renmeno.mobile.firstaidcomponent.R
import de.renmeno.mobile.firstaidcomponent.business.Question
import de.renmeno.mobile.firstaidcomponent.business.QuizInfo
import de.renmeno.mobile.firstaidcomponent.quiz.ui.RadioButtonLayout

/**
 * Base of the quiz screens shown inside [TakeQuizActivity].
 */
abstract class QuizPageFragment(layoutRes: Int) : Fragment(layoutRes) {

    /**
     * Looked up at each use. It throws if the fragment is detached or the host activity does not
     * implement QuizCallback.
     */
    protected val callback: QuizCallback get() = requireActivity() as QuizCallback

    /**
     * Uses the manager's cached quiz list; an unknown quizId throws NoSuchElementException.
     */
    protected fun quiz(quizId: String): QuizInfo =
        (requireActivity() as TakeQuizActivity).quizManager.quizzes.first { it.id == quizId }

    /**
     * Throws when the quiz has no question list or the index is outside it.
     */
    protected fun question(quizId: String, index: Int): Question = quiz(quizId).questions!![index]
}

/**
 * Shows the quiz title and a timer toggle labelled with the number of seconds. Start hands the
 * toggle state to the activity.
 */
class QuizIntroFragment : QuizPageFragment(R.layout.fragment_quiz_intro) {

    private val quizId: String by argument(ARG_QUIZ_ID)
    private val seconds: Int by argument(ARG_SECONDS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val quiz = quiz(quizId)
        view.findViewById<TextView>(R.id.quiz_intro_title).text = quiz.title
        val timer = view.findViewById<CompoundButton>(R.id.quiz_intro_timer)
        timer.text = getString(R.string.firstaid_quiz_timer, seconds)
        // The toggle is read at click time, so a change made just before tapping counts.
        view.findViewById<Button>(R.id.quiz_intro_start).setOnClickListener { callback.setTimerActive(timer.isChecked) }
        view.findViewById<Button>(R.id.quiz_intro_related).apply {
            // GONE leaves no empty space in the layout when the quiz has no related topics.
            visibility = if (quiz.relatedTopicsId != null) View.VISIBLE else View.GONE
            setOnClickListener { callback.openRelatedTopic() }
        }
    }

    companion object {
        fun newInstance(quizId: String, seconds: Int) =
            QuizIntroFragment().withArguments(ARG_QUIZ_ID to quizId, ARG_SECONDS to seconds)
    }
}

/**
 * Lists every answer of one question as a selectable row and reports right or wrong once the user
 * confirms a pick.
 */
class MultipleChoiceFragment : QuizPageFragment(R.layout.fragment_quiz_multiple_choice) {

    private val quizId: String by argument(ARG_QUIZ_ID)
    private val index: Int by argument(ARG_INDEX)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val question = question(quizId, index)
        view.findViewById<TextView>(R.id.quiz_question).text = question.question
        val container = view.findViewById<LinearLayout>(R.id.quiz_answers)
        // Rows follow the order of the answers, and only the row whose index equals
        // question.correct is marked correct. Example: three answers with correct = 1 marks only
        // the second row. With no answers, no rows are built.
        val options = question.answers.orEmpty().mapIndexed { i, answer ->
            RadioButtonLayout(view.context).apply {
                setLabel(answer)
                correct = i == question.correct
                container.addView(this)
            }
        }
        // Only one pick at a time: tapping a row marks it and unmarks all others, compared by
        // identity.
        options.forEach { option ->
            option.setOnClickListener { options.forEach { it.picked = it === option } }
        }
        view.findViewById<Button>(R.id.quiz_confirm).setOnClickListener {
            // Confirm does nothing until some row is picked.
            val picked = options.firstOrNull { it.picked } ?: return@setOnClickListener
            if (picked.correct) callback.onAnswerCorrect() else callback.onAnswerWrong()
        }
    }

    companion object {
        fun newInstance(quizId: String, index: Int) =
            MultipleChoiceFragment().withArguments(ARG_QUIZ_ID to quizId, ARG_INDEX to index)
    }
}

/**
 * Asks whether one answer, the first of the given permutation, is the right one.
 */
class YesNoFragment : QuizPageFragment(R.layout.fragment_quiz_yes_no) {

    private val quizId: String by argument(ARG_QUIZ_ID)
    private val index: Int by argument(ARG_INDEX)
    private val permutation: IntArray by argument(ARG_PERMUTATION)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val question = question(quizId, index)
        val shown = permutation.first()
        view.findViewById<TextView>(R.id.quiz_question).text = question.question
        // Example: permutation [2, 0, 1] shows answers[2].
        view.findViewById<TextView>(R.id.quiz_answer).text = question.answers!![shown]
        // Yes counts as right when the shown answer is the correct one, No when it is not.
        // Example: correct = 0 and shown = 2 make Yes report wrong and No report right.
        val isCorrect = shown == question.correct
        view.findViewById<Button>(R.id.quiz_yes).setOnClickListener { answer(isCorrect) }
        view.findViewById<Button>(R.id.quiz_no).setOnClickListener { answer(!isCorrect) }
    }

    private fun answer(right: Boolean) {
        if (right) callback.onAnswerCorrect() else callback.onAnswerWrong()
    }

    companion object {
        fun newInstance(quizId: String, index: Int, permutation: IntArray) =
            YesNoFragment().withArguments(ARG_QUIZ_ID to quizId, ARG_INDEX to index, ARG_PERMUTATION to permutation)
    }
}

class FeedbackFragment : QuizPageFragment(R.layout.fragment_quiz_feedback) {

    /**
     * OK, WRONG and TIMEOUT each map to their own feedback text below.
     */
    enum class ResultType { OK, WRONG, TIMEOUT }

    private val type: ResultType by argument(ARG_TYPE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The when covers every ResultType, so a new constant needs its own branch here.
        view.findViewById<TextView>(R.id.quiz_feedback).setText(
            when (type) {
                ResultType.OK -> R.string.firstaid_quiz_feedback_ok
                ResultType.WRONG -> R.string.firstaid_quiz_feedback_wrong
                ResultType.TIMEOUT -> R.string.firstaid_quiz_feedback_timeout
            }
        )
    }

    companion object {
        fun newInstance(type: ResultType) = FeedbackFragment().withArguments(ARG_TYPE to type)
    }
}

/**
 * Shows a hint text; Next asks the activity to move on.
 */
class HintFragment : QuizPageFragment(R.layout.fragment_quiz_hint) {

    private val hint: String by argument(ARG_HINT)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.quiz_hint).text = hint
        view.findViewById<Button>(R.id.quiz_next).setOnClickListener { callback.onAdvance() }
    }

    companion object {
        fun newInstance(hint: String) = HintFragment().withArguments(ARG_HINT to hint)
    }
}

/**
 * Shows the stored score for one quiz and offers a restart with the same timer setting.
 */
class QuizResultFragment : QuizPageFragment(R.layout.fragment_quiz_result) {

    private val quizId: String by argument(ARG_QUIZ_ID)
    private val timerEnabled: Boolean by argument(ARG_TIMER)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Results are read from the local database on each view creation, not from a cache.
        val result = (requireActivity() as TakeQuizActivity).quizManager.loadResults()[quizId]
        // With no saved result, the score reads 0 of 0.
        view.findViewById<TextView>(R.id.quiz_result_score).text = getString(
            R.string.firstaid_quiz_result, result?.correctAnswers?.size ?: 0, result?.totalCount ?: 0
        )
        view.findViewById<Button>(R.id.quiz_restart).setOnClickListener { callback.onRestartQuiz(timerEnabled) }
        // The result layout reuses the intro's related-topics button id; it is shown only when the
        // quiz names related topics.
        view.findViewById<Button>(R.id.quiz_intro_related).apply {
            visibility = if (quiz(quizId).relatedTopicsId != null) View.VISIBLE else View.GONE
            setOnClickListener { callback.openRelatedTopic() }
        }
    }

    companion object {
        fun newInstance(quizId: String, timerEnabled: Boolean) =
            QuizResultFragment().withArguments(ARG_QUIZ_ID to quizId, ARG_TIMER to timerEnabled)
    }
}

/**
 * Argument keys shared by all screens in this file. newInstance and the argument delegates must
 * use the same key for each value.
 */
private const val ARG_QUIZ_ID = "ARG_QUIZ_ID"
private const val ARG_SECONDS = "ARG_SECONDS"
private const val ARG_INDEX = "ARG_INDEX"
private const val ARG_PERMUTATION = "ARG_PERMUTATION"
private const val ARG_TYPE = "ARG_TYPE"
private const val ARG_HINT = "ARG_HINT"
private const val ARG_TIMER = "ARG_TIMER"
