package app.auth

import util.Optional2
import hj.Call
import hj.Completable
import hj.Flowable
import user.profile.RegisteredUser

interface AuthService2 {

    val isLoggedIn: Boolean

    fun observeUserId(): Call<String?>

    fun login(): Completable

    fun deleteAccount(): Completable

    fun observeLoggedIn(): Call<Boolean?>

    val accessToken2: String?

    fun observeLoginState(): Flowable<LoginState>

    /**
     * Both the stream and each item may be null.
     */
    fun observeUserData(): Flowable<Optional2<RegisteredUser>?>?
}
