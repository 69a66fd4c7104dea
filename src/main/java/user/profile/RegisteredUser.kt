/*
 * Holds a signed-in user's profile as an immutable value. Only id and membershipType are required;
 * the others default to null, an empty role list or AuthState.NONE.
 */
package user.profile

import android.graphics.Bitmap

import app.auth.AuthState

import de.renmeno.mobile.logincomponent.business.auth.UserData

data class RegisteredUser(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val login: String? = null,
    val roles: List<String> = listOf(),
    val membershipType: MembershipType,
    val membershipNumber: String? = null,
    val ean13: String? = null,
    val memberSince: String? = null,
    val validUntil: String? = null,
    val userType: AuthState = AuthState.NONE,
    val userData: UserData? = null,
    val dataBar: Bitmap? = null,
    val dataMatrix: Bitmap? = null
)
