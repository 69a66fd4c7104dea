package app.config

internal interface ConfigDatabaseReader {
    fun getUrl(environment: String, key: String): String?
}
