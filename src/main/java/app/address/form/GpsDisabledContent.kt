package app.address.form

import de.renmeno.mobile.galmenia.R

/**
 * Dialog content for disabled GPS. buttonColorRes is 0, which is never a valid Android resource
 * id.
 */
class GpsDisabledContent : InfoDialogFragment(
    imageRes = R.drawable.ic_crosshairs_question_yellow,
    iconRes = R.drawable.ic_earth_black_secondary_16dp,
    headerRes = R.string.galmenia_gps_disabled_title_label_android,
    subTextRes = R.string.galmenia_gps_disabled_label_android,
    buttonRes = R.string.galmenia_gps_disabled_button_text_manual_entry_android,
    buttonColorRes = 0,
    linkRes = R.string.galmenia_gps_disabled_button_text_call_international_android
)
