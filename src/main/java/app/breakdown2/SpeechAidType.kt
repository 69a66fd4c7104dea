package app.breakdown2

/**
 * Beschreibt die Sprach- bzw. Hörbeeinträchtigung
 */
enum class SpeechAidType (val value: Int) {
    /**
     * Read value, not ordinal, when converting.
     */
    NONE(value = 0),
    SPEECH(value = 1),
    HEARSPEECH(value = 2)
}
