/*
 * Loads the B2C auth configuration list from a named file in the app's assets. It hands the opened
 * stream to the list parser, which reads the stream and closes it.
 */
package app.login

import android.content.Context
import de.renmeno.mobile.logincomponent.data.model.msal.B2CAuthConfigurationsList

class AssetB2CAuthConfigLoader(
        private val context: Context,
        private val msalAuthConfigListParser: B2CAuthConfigurationsListParser,
        private val name: String
) {
    fun loadConfigurations(): B2CAuthConfigurationsList {
        return context
                .assets
                .open(name)
                .let { msalAuthConfigListParser.parseConfigurations(it) }
    }
}
