/*
 * Holds a registration request body with nine nullable fields, each defaulting to null, so any
 * subset can be built. Property names are the exact JSON keys.
 */
package de.renmeno.mobile.logincomponent.business.auth

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RegisterRequest(
    val MglNo:String? = null,
    val Email:String? = null, val Postleitzahl:String? = null,
    val Password:String? = null, val PasswordConfirmed:String? = null,
    val Rollen:List<String>? = null,val ProcessUrl:String? = null,
    val Person : UserRegisterData? = null,
    val ClientId : String? = null
)
