package app.settings2

import de.renmeno.mobile.galmenia.R

enum class Language(val stringRes: Int, val languageCode: String? = null) {
    SYSTEM(R.string.galmenia_settings_list_item_language_system_android),
    GERMAN(R.string.galmenia_settings_list_item_language_german_android, "de"),
    ENGLISH(R.string.galmenia_settings_list_item_language_english_android, "en");

    companion object {
        /**
         * Returns the [Language] value matching the provided [code] or defaults to [SYSTEM].
         */
        fun fromCode(code: String?) = byCode[code] ?: SYSTEM

        /**
         * SYSTEM's null code is itself a key, so fromCode(null) returns SYSTEM. Unknown codes such
         * as "fr" also fall back to SYSTEM.
         */
        private val byCode = Language.entries.associateBy { it.languageCode }
    }
}
