/*
 * A fixed set of entries for an "other settings" list. Each entry holds a title string, a subtitle
 * string, an icon drawable and a flag that says whether to show the icon. The resource annotations
 * let lint check that the right kind of resource is passed. Every entry sets showIcon to true, and
 * TOS and PRIVACY_NOTICE share the same lock icon. OtherSettingVM wraps one entry as a ListItem.
 */
package app.settings2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.renmeno.mobile.galmenia.R

enum class OtherSettingOption(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @DrawableRes val iconRes: Int,
    val showIcon: Boolean
) {
    CONTACT(
        titleRes = R.string.galmenia_other_title_label_contact,
        subtitleRes = R.string.galmenia_other_label_contact,
        iconRes = R.drawable.ic_email_black_secondary,
        showIcon = true
    ),
    TOS(
        titleRes = R.string.galmenia_other_title_label_tos,
        subtitleRes = R.string.galmenia_other_label_tos,
        iconRes = R.drawable.ic_lock_black_secondary,
        showIcon = true
    ),
    PRIVACY_NOTICE(
        titleRes = R.string.galmenia_other_title_label_dataprotection_policy,
        subtitleRes = R.string.galmenia_other_label_dataprotection_policy,
        iconRes = R.drawable.ic_lock_black_secondary,
        showIcon = true
    ),
    IMPRINT(
        titleRes = R.string.galmenia_other_title_label_imprint,
        subtitleRes = R.string.galmenia_other_label_imprint,
        iconRes = R.drawable.ic_file_check_black_secondary,
        showIcon = true
    ),
    LICENSE(
        titleRes = R.string.galmenia_other_title_label_license,
        subtitleRes = R.string.galmenia_other_label_license,
        iconRes = R.drawable.ic_license_black_secondary,
        showIcon = true
    )
}
