package de.renmeno.mobile.firstaidcomponent.quiz

/**
 * What the quiz screens ask of the activity that runs the quiz.
 */
interface QuizCallback {
    fun onAdvance()
    fun onAnswerCorrect()
    fun onAnswerWrong()
    fun setTimerActive(enabled: Boolean)
    fun onRestartQuiz(enabled: Boolean)
    fun openRelatedTopic()
    fun onExitRequested()
}
