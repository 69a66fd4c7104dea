/*
 * Steps through onboarding screens in order and broadcasts which one to show. setConfig loads the
 * queued screen ids and the id-to-screen map, then emits the first; each later emitNext call
 * removes the next id, emitting Hidden once the queue is empty. As a BehaviorSubject, new
 * subscribers receive the latest state.
 */
package consent3

import app.onboarding2.OnboardingConfig
import app.onboarding2.ScreenState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.LinkedList
import java.util.Queue

class ConsentStateQueue {
    private val stateSubject: Subject<ScreenState> = BehaviorSubject.create()

    val states: Observable<ScreenState> = stateSubject

    private var pendingIds: Queue<Long> =
            LinkedList<Long>()

    private var statesById: Map<Long, OnboardingConfig.Screen> = mapOf()

    private fun emit(state: ScreenState) {
        stateSubject.onNext(state)
    }

    fun emitNext() {
        val nextScreen = pendingIds.poll()
        if (nextScreen != null) {
            emit(ScreenState.DisplayScreen(nextScreen))
        } else {
            emit(ScreenState.Hidden)
        }
    }

    /**
     * Any id not in the loaded map resolves to Dismiss.
     */
    fun getState(index: Long) = statesById[index] ?: OnboardingConfig.Screen.Dismiss

    fun setConfig(config: OnboardingConfig) {
        pendingIds = LinkedList(config.screensQue)
        statesById = config.options.toMap()
        emitNext()
    }
}
