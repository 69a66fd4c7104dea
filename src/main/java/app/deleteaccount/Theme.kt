/*
 * Moshi enum whose constants read and write as lowercase JSON strings.
 */
package app.deleteaccount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Theme {
    @Json(name = "light")
    LIGHT,

    @Json(name = "dark")
    DARK,
}
