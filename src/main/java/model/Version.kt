/*
 * Holds a three-part version number with value equality over major, minor and patch, a matching
 * hash, and dotted text such as 1.2.3.
 */
package model

class Version(private val major: Int, private val minor: Int, private val patch:Int) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Version -> false
            this.major != other.major -> false
            this.minor != other.minor -> false
            this.patch != other.patch -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31, so 1.2.3 hashes to (1*31+2)*31+3 = 1026.
        var result = major.hashCode()
        result = 31 * result + minor.hashCode()
        result = 31 * result + patch.hashCode()
        return result
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
