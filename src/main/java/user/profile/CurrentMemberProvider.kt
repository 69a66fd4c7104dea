package user.profile

import app.auth.AuthService2

import app.deleteaccount.DeleteAccountState

import app.ext.Logger
import app.ext.wrap

import util.Optional2

class CurrentMemberProvider(
    private val authRepository: AuthService2
) : () -> hj.f_2<DeleteAccountState> {

    /**
     * Each call builds a fresh stream from observeUserData.
     */
    override fun invoke(): hj.f_2<DeleteAccountState> {
        return authRepository.observeUserData()
            .L(MemberStateMapper)
            .C(::logError)
            .g0(ErrorStateMapper)
            .wrap()
    }

    private fun logError(e: Throwable) {
        Logger.error(this, "Error getCurrentMember", e)
    }

    /**
     * An empty Optional2 maps to NotMember and a present user maps to Member.
     */
    private object MemberStateMapper : (Optional2<RegisteredUser>) -> ws.a_2<out DeleteAccountState> {
        override fun invoke(user: Optional2<RegisteredUser>): ws.a_2<out DeleteAccountState> {
            return user.value?.let { hj.f_2.X(DeleteAccountState.Member(it)) }
                ?: hj.f_2.X(DeleteAccountState.NotMember)
        }
    }

    /**
     * Any Throwable becomes an Error state that carries it.
     */
    private object ErrorStateMapper : (Throwable) -> DeleteAccountState {
        override fun invoke(onError: Throwable): DeleteAccountState {
            return DeleteAccountState.Error(onError)
        }
    }
}
