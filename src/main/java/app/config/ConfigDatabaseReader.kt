/*
 * Declares a lookup of a URL by environment name and key, which may yield null.
 */
package app.config

interface ConfigDatabaseReader {
    fun getUrl(environment: String, key: String): String?
}
