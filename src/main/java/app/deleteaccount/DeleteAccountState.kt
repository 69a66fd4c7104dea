package app.deleteaccount

import user.profile.RegisteredUser

/**
 * The current user as CurrentMemberProvider emits it: a member, no member, or a failed lookup.
 */
sealed class DeleteAccountState {
    data class Member(val user: RegisteredUser) : DeleteAccountState()

    object NotMember : DeleteAccountState()

    data class Error(val throwable: Throwable) : DeleteAccountState()
}
