package consent3

import app.onboarding2.OnboardingConfig
import app.onboarding2.ScreenState
import hj.o_2
import hk.a_2
import hk.c_2
import java.util.LinkedList
import java.util.Queue

internal class ConsentStateQueue {
    private val stateSubject: c_2<ScreenState> = a_2.E()

    val states: o_2<ScreenState> = stateSubject

    private var pendingIds: Queue<Long> =
            LinkedList<Long>()

    private var statesById: Map<Long, OnboardingConfig.Screen> = mapOf()

    private fun emit(state: ScreenState) {
        stateSubject.e(state)
    }

    /**
     * Each call consumes one id. Once the queue is empty it emits Hidden, also on every later
     * call.
     */
    fun emitNext() {
        val nextScreen = pendingIds.poll()
        if (nextScreen != null) {
            emit(ScreenState.DisplayScreen(nextScreen))
        } else {
            emit(ScreenState.Hidden)
        }
    }

    /**
     * Unknown ids fall back to Screen.Empty rather than null.
     */
    fun getState(index: Long) = statesById[index] ?: OnboardingConfig.Screen.Empty

    /**
     * Replaces any pending ids, then emits the first screen at once, or Hidden for an empty
     * config.
     */
    fun setConfig(config: OnboardingConfig) {
        pendingIds = LinkedList(config.screens)
        statesById = config.options.toMap()
        emitNext()
    }
}
