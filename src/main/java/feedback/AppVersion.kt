package feedback

/**
 * The representation of the app's version.
 *
 * @param isRelease true if the app is not a debug version, false otherwise.
 */
data class AppVersion(val applicationName:String, val appVersionName: String, val appVersionCode: Int, val isRelease : Boolean)
