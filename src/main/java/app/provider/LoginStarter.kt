/*
 * Contract for opening the login screen for a result, with a default request code.
 */
package app.provider

import android.app.Activity

interface LoginStarter {
    fun startLogin(activity: Activity, requestCode: Int = 17170, forceScreenForLoggedIn: Boolean = false)
}
