package app.host

import app.ext.getOrDefault

class Version(val versionName: String): Comparable<Version> {

    private val parts: List<String> = versionName.split(".")

    private val major = getOrDefault(parts, 0,"0")
    private val minor = getOrDefault(parts, 1, "0")
    private val patch = getOrDefault(parts, 2, "0")

    /**
     * Lexicographical comparison of versions.
     */
    override fun compareTo(other: Version): Int {
        return when {
            this.versionName == other.versionName -> 0
            // Parts compare as strings, not numbers: minor "10" against "9" sorts 1.10.0 before
            // 1.9.0.
            this.major.compareTo(other.major) != 0 -> this.major.compareTo(other.major)
            this.minor.compareTo(other.minor) != 0 -> this.minor.compareTo(other.minor)
            else -> this.patch.compareTo(other.patch)
        }
    }

    override fun toString(): String {
        return "Version($versionName)"
    }

}
