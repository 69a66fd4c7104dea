/*
 * Saves user data to the repository and then, only when clearUserData is true, clears user data
 * from the preferences store.
 */
package galmenia.requests

import app.di.factories.PreferencesStore
import app.user.UserDataRepository
import de.renmeno.mobile.logincomponent.business.userdata.UserData

class UserDataSaver(
    private val sharedPreferencesManager: PreferencesStore,
    private val userDataRepository: UserDataRepository,
) {

    fun saveUserData(data: UserData, clearUserData: Boolean = false) {
        userDataRepository.saveUserData(data)
        if (clearUserData) {
            sharedPreferencesManager.clearUserData()
        }
    }
}
