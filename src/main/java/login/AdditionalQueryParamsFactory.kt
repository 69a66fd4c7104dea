/*
 * Builds the extra login query parameters: the cached layout parameters, themed to night mode and
 * encoded as layoutState, and the default locale's language as ui_locales.
 */
package login

import android.content.Context
import app.auth.B2CAuthManager
import app.deleteaccount.Theme
import app.ext.isNightMode
import de.renmeno.mobile.logincomponent.data.model.LoginQueryParameters
import java.util.Locale

class AdditionalQueryParamsFactory(
    private val layoutStateParameterEncoder: LoginQueryParamsEncoder,
    private val b2CConfigsCache: B2CAuthManager,
    private val applicationContext: Context,
) {

    /**
     * Everything is read again on each call, so theme or locale changes made since the previous
     * login are picked up.
     */
    fun createQueryParams(): List<Pair<String, String>> {
        return listOf(
            "layoutState" to layoutStateParameterEncoder.encode(
                b2CConfigsCache.getB2cLayoutParameters().applyTheme(applicationContext)
            ),
            "ui_locales" to Locale.getDefault().language,
        )
    }

    /**
     * Returns a copy with displayMode set to DARK when night mode is on and LIGHT otherwise.
     */
    private fun LoginQueryParameters.applyTheme(context: Context): LoginQueryParameters {
        val isNightMode = context.isNightMode()

        return if (isNightMode) this.copy(displayMode = Theme.DARK)
        else this.copy(displayMode = Theme.LIGHT)
    }

    companion object
}
