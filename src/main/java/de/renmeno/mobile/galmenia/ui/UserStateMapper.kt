/*
 * Function object around UserState.fromUserData, so it can be passed to Rx map.
 */
package de.renmeno.mobile.galmenia.ui

import app.deleteaccount.DeleteAccountState as UserDataEntity

internal object UserStateMapper : (UserDataEntity) -> UserState {

    override fun invoke(userData: UserDataEntity): UserState = UserState.fromUserData(userData)
}
