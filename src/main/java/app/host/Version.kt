/*
 * Parses a dotted version name into major, minor and patch numbers and orders versions by them,
 * major first.
 */
package app.host

import app.ext.getOrDefault

class Version(val versionName: String): Comparable<Version> {

    private val parts: List<String> = versionName.split(".")

    /**
     * Missing parts count as 0, so "2" reads as 2.0.0; a non-integer part makes toInt throw.
     */
    private val major = parts.getOrDefault(0, "0").toInt()
    private val minor = parts.getOrDefault(1, "0").toInt()
    private val patch = parts.getOrDefault(2, "0").toInt()

    /**
     * Lexicographical comparison of versions.
     */
    override fun compareTo(other: Version): Int {
        return when {
            // Equal strings give 0 at once; otherwise the numbers decide, so "1.0" and "1.0.0"
            // also compare as 0.
            this.versionName == other.versionName -> 0
            // Parts compare as numbers: minor 10 against 9 sorts 1.10.0 after 1.9.0.
            this.major.compareTo(other.major) != 0 -> this.major.compareTo(other.major)
            this.minor.compareTo(other.minor) != 0 -> this.minor.compareTo(other.minor)
            else -> this.patch.compareTo(other.patch)
        }
    }

    override fun toString(): String {
        return "Version($versionName)"
    }

}
