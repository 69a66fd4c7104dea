/*
 * Emits the signed-in user's data as login state changes. If a user's first name, last name and
 * title are all non-blank, those fields are merged into the stored record, which is saved and then
 * emitted; other users are emitted as mapped, without saving. Logged-out states and absent users
 * emit nothing, because empty values are filtered out.
 */
package galmenia.requests

import app.auth.AuthService2
import app.auth.LoginState
import app.ext.unwrap
import app.user.UserDataRepository
import common.FeatureFlag
import de.renmeno.mobile.logincomponent.business.userdata.UserData
import io.reactivex.Flowable
import user.mapping.toUserData
import user.profile.RegisteredUser

class UserDataProvider(
    private val authRepository: AuthService2,
    private val userDataRepository: UserDataRepository,
    private val saveUserDataUseCase: UserDataSaver,
) : () -> Flowable<UserData> {

    /**
     * Each of the three fields must be non-null and contain a non-whitespace character, so a title
     * of "  " fails the check.
     */
    private fun qualifiesForSave(data: RegisteredUser): Boolean {
        val userData = toUserData(data)
        val isNotBlank = !userData.firstName.isNullOrBlank() && !userData.lastName.isNullOrBlank() && !userData.title.isNullOrBlank()
        return isNotBlank
    }

    private fun buildUserData(data: RegisteredUser): UserData {
        val dbModel = toUserData(data)
        // Only the five identity fields come from the user; every other field keeps its stored
        // value.
        val mergedData = with(userDataRepository.loadUserData()) {
            copy(
                docId = dbModel.docId,
                userId = dbModel.userId,
                firstName = dbModel.firstName,
                lastName = dbModel.lastName,
                title = dbModel.title
            )
        }
        // Saving runs inside fromCallable, once for every qualifying emission, including repeated
        // identical users.
        saveUserDataUseCase.saveUserData(mergedData)
        return mergedData
    }

    override fun invoke(): Flowable<UserData> {

        val userDataFlow = authRepository.observeLoginState()
            .flatMap { login ->
                when (login) {
                    // flatMap merges this inner stream, so a later login state does not cancel it.
                    LoginState.LoggedIn -> authRepository.observeUserData()
                        .flatMap { optionalUser ->
                            Flowable.fromCallable {
                                optionalUser.value
                                    ?.let { user ->
                                        if (qualifiesForSave(user)) {
                                            FeatureFlag.of(buildUserData(user))
                                        } else {
                                            FeatureFlag.ofNullable(toUserData(user))
                                        }
                                    }
                                    ?: FeatureFlag.empty()
                            }
                        }
                    is LoginState.NotLoggedIn -> Flowable
                        .just(FeatureFlag.empty<UserData>())
                }
            }
            .filter(FeatureFlag<UserData>::isPresent)
            .map { it.value!! }

        return userDataFlow.unwrap()
    }

}
