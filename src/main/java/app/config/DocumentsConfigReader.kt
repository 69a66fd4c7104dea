/*
 * Resolves URLs from freshly loaded environments on every call.
 */
package app.config

import app.couchbase.EnvironmentsLoader

class DocumentsConfigReader(
    private val documentsRepository: EnvironmentsLoader
) : ConfigDatabaseReader {
    /**
     * Null when the environment is absent or has no URL under the key.
     */
    override fun getUrl(environment: String, key: String): String? =
            documentsRepository.loadEnvironments().map[environment]?.urls?.get(key)
}
