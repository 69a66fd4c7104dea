/*
 * Header and message text, blank by default for fallback values.
 */
package app.pelbelia

data class TranslatedDangerousLocationContents(
    val header: String = "",
    val message: String = ""
)
