package app.legal

internal class LegalDocumentMajorVersionsComparator {
    fun isAcceptedUpToDate(
        latest: String?,
        accepted: String?,
    ): Boolean = if (latest != null && accepted != null) {
        // Strings compare lexicographically, so "2" >= "10" is true.
        accepted >= latest
    } else {
        // With no latest major version anything counts as accepted. A missing accepted version
        // with a known latest version does not.
        latest == null
    }
}
