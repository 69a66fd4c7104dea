package app.address.form

import de.renmeno.mobile.galmenia.R

/**
 * Dialog content for disabled GPS. secondaryButtonTextResource is 0, which is never a valid Android resource
 * id.
 */
class GpsDisabledContent : InfoDialogFragment(
    bigIconResource = R.drawable.ic_crosshairs_question_yellow,
    smallIconResource = R.drawable.ic_earth_black_secondary_16dp,
    titleTextResource = R.string.galmenia_gps_disabled_title_label_android,
    messageTextResource = R.string.galmenia_gps_disabled_label_android,
    bigButtonTextResource = R.string.galmenia_gps_disabled_button_text_manual_entry_android,
    secondaryButtonTextResource = 0,
    smallButtonTextResource = R.string.galmenia_gps_disabled_button_text_call_international_android
)
