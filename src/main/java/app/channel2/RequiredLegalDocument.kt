/*
 * Pairs a string resource naming a legal document with that document's id.
 */
package app.channel2

import androidx.annotation.StringRes

data class RequiredLegalDocument(@StringRes val userVisibleName: Int, val documentId: String)
