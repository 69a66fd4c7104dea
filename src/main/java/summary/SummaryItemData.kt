package summary

/** A summary card: its header, up to four lines (null lines stay hidden) and the step that edits it. */
data class SummaryItemData(
    val header: String,
    val firstEntry: String? = null,
    val secondEntry: String? = null,
    val thirdEntry: String? = null,
    val fourthEntry: String? = null,
    val originalType: SummaryType,
)
