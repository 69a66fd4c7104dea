/*
 * What is known about the current member: nothing yet, a guest, or a membership number.
 */
package de.renmeno.mobile.galmenia.ui

import app.deleteaccount.DeleteAccountState as UserDataEntity

internal sealed interface UserState {

    object NoDataState : UserState

    object GuestState : UserState

    data class User(val membership: String) : UserState

    companion object {

        /**
         * A Member with a non-blank number becomes User, and NotMember becomes GuestState.
         * Anything else, including a blank number, becomes NoDataState.
         */
        fun fromUserData(userData: UserDataEntity): UserState {
            val membership = (userData as? UserDataEntity.Member)?.user?.membershipNumber
            return when {
                !membership.isNullOrBlank() -> User(membership)
                userData is UserDataEntity.NotMember -> GuestState
                else -> NoDataState
            }
        }
    }
}
