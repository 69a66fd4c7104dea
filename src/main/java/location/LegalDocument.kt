package location

/**
 * Constant names and ids do not always match, e.g. GALMENIA_PRIVACY_NOTICE_WITH_ANALYTICS has
 * the id "privacy_notice".
 */
enum class LegalDocument(val id: String) {
    AGB("agb"),

    GALMENIA_TOS("tos"), // Terms of Service

    GALMENIA_PRIVACY_NOTICE("privacy_notice_ph"),

    VERSIONED_GALMENIA_PRIVACY_NOTICE("versioned_privacy_notice_ph"),

    GALMENIA_PRIVACY_NOTICE_WITH_ANALYTICS("privacy_notice"),

    IMPRINT("imprint"),

    PRIVACY("privacy"),

    ACCIDENT_CHECKLIST("accident_checklist_localized");
}
