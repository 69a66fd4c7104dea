/*
 * Keeps one JSON config string in a fixed file under the app cache directory. Reads return the
 * file only if it exists, and writes replace its contents.
 */
package app.auth

import android.content.Context
import java.io.File

class LoginConfigCache(context: Context) {
    private val cacheDir by lazy { context.cacheDir }
    private val configFile by lazy { File(cacheDir, CONFIG_FILE_NAME) }

    fun getCachedConfig(): File? {
        return configFile.takeIf { it.exists() }
    }

    /**
     * Returns true whenever it returns; an I/O failure throws instead.
     */
    fun writeConfig(mostRecentConfig: String): Boolean {
        configFile.createNewFile()
        configFile.bufferedWriter().use { bufferedWriter ->
            bufferedWriter.write(mostRecentConfig)
        }
        return true
    }

    companion object {
        private const val CONFIG_FILE_NAME = "msal_config_file_cached.json"
    }
}
