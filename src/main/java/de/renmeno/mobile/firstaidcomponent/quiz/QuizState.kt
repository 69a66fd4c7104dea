package de.renmeno.mobile.firstaidcomponent.quiz

import kotlin.random.Random

/**
 * Order, kind and outcome of the questions of one quiz run.
 */
class QuizState(private val random: Random = Random.Default) {

    /** Question indices in the order they are asked. */
    val questionOrder: MutableList<Int> = ArrayList()

    /** How each question (by index) is asked. */
    var questionTypes: List<QuestionType> = emptyList()
        private set

    val correctAnswers: MutableList<Int> = ArrayList()
    val wrongAnswers: MutableList<Int> = ArrayList()

    /** Number of questions asked so far. */
    var progress: Int = 0
        private set

    val questionCount: Int get() = questionOrder.size

    val hasNextQuestion: Boolean get() = progress < questionOrder.size

    /** Index of the question asked last. */
    val currentIndex: Int get() = questionOrder[maxOf(progress - 1, 0)]

    fun shuffle() {
        questionOrder.shuffle(random)
        questionTypes = List(questionOrder.size) { QuestionType.values()[random.nextInt(QuestionType.values().size)] }
    }

    fun nextQuestion(): Int = questionOrder[progress++]

    fun answerCorrect() {
        correctAnswers.add(currentIndex)
    }

    fun answerWrong() {
        wrongAnswers.add(currentIndex)
    }

    fun reset() {
        progress = 0
        correctAnswers.clear()
        wrongAnswers.clear()
        shuffle()
    }

    /** Gives random orders of a question's answers. */
    class AnswerShuffler(private val random: Random = Random.Default) {
        fun nextPermutation(size: Int): IntArray = (0 until size).shuffled(random).toIntArray()
    }

    companion object {
        val answerShuffler = AnswerShuffler()
    }
}
