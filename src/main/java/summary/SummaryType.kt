package summary

/** The request step a summary card leads back to. */
enum class SummaryType {
    LOCATION,
    REQUEST_TYPE,
    USER_DATA,
    VEHICLE,
    BICYCLE,
    COMMENT,
    DATE_AND_TIME
}
