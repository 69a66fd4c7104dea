/*
 * Extracts the part of a version string before the first dot; for example, "2.10.3" gives "2".
 */
package terms

import app.ext.getOrDefault

fun majorVersion(version: String): String {
    return parseMajor(version)
}

private fun parseMajor(version: String): String =
    version
    .split(".")
    .getOrDefault(0, "0")
