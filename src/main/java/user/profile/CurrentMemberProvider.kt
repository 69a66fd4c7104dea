/*
 * Turns the auth service's user-data stream into delete-account states. A present user becomes
 * Member and an absent one NotMember. An error is logged, then emitted as one Error state that
 * ends the stream. The result goes through the app's scheduling wrapper.
 */
package user.profile

import app.auth.AuthService2

import app.deleteaccount.DeleteAccountState

import app.ext.Logger
import app.ext.wrapFlowableSchedule

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import util.Optional as Optional2

class CurrentMemberProvider(
    private val authRepository: AuthService2
) : () -> Flowable<DeleteAccountState> {

    override fun invoke(): Flowable<DeleteAccountState> {
        return authRepository.observeUserData()
            .flatMap<DeleteAccountState>(MemberStateMapper::invoke)
            .doOnError(::logError)
            .onErrorReturn(ErrorStateMapper)
            .wrapFlowableSchedule()
    }

    private fun logError(e: Throwable) {
        Logger.error(this, "Error getCurrentMember", e)
    }

    private object MemberStateMapper : (Optional2<RegisteredUser>) -> Publisher<out DeleteAccountState> {
        override fun invoke(user: Optional2<RegisteredUser>): Publisher<out DeleteAccountState> {
            // Each Optional gives exactly one state, so the flatMap yields one state per user
            // update.
            return user.value?.let { Flowable.just(DeleteAccountState.Member(it)) }
                ?: Flowable.just(DeleteAccountState.NotMember)
        }
    }

    private object ErrorStateMapper : (Throwable) -> DeleteAccountState {
        override fun invoke(onError: Throwable): DeleteAccountState {
            return DeleteAccountState.Error(onError)
        }
    }
}
