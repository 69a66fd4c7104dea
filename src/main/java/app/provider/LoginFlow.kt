package app.provider

import androidx.fragment.app.FragmentActivity
import app.auth.LoginState
import io.reactivex.Single

/**
 * Implementations turn failures into a LoginState instead of ending the single with an error.
 */
interface LoginFlow {
    /**
     * Initializes login call flow
     * @return single emitting user facing result across all failure cases
     */
    fun startLogin(activity: FragmentActivity, forceScreenForLoggedIn: Boolean = false): Single<LoginState>
}
