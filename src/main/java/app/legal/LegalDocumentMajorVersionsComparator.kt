package app.legal

internal class LegalDocumentMajorVersionsComparator {
    fun isAcceptedUpToDate(
        latest: String?,
        accepted: String?,
    ): Boolean = if (latest != null && accepted != null) {
        // Numeric major versions compare as numbers; any other values compare as strings.
        if (accepted.toLongOrNull() != null && latest.toLongOrNull() != null) {
            accepted.toLong() >= latest.toLong()
        } else {
            accepted >= latest
        }
    } else {
        // With no latest major version anything counts as accepted. A missing accepted version
        // with a known latest version does not.
        latest == null
    }
}
