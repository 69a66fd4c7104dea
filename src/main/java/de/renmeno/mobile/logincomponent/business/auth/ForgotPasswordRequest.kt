/*
 * Request body carrying one required login name, whose property name is also its JSON key.
 */
package de.renmeno.mobile.logincomponent.business.auth

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ForgotPasswordRequest(
    val LoginName: String
)
