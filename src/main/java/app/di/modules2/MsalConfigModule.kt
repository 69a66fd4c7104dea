/*
 * Supplies the file name of the JSON configuration used for MSAL.
 */
package app.di.modules2

import dagger.Module
import dagger.Provides

@Module
class MsalConfigModule {

    @Provides
    fun getMsalConfigFileName(): String = "msal_config_file.json"

    companion object Defaults
}
