/*
 * Deprecation severity that Moshi reads from the JSON values "soft" and "hard".
 */
package deprecation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DeprecationLevel {
    @Json(name = "soft") SOFT,
    @Json(name = "hard") HARD
}
