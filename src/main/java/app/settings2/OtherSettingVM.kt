/*
 * Wraps one OtherSettingOption as a ListItem; two instances are equal exactly when their options
 * are the same.
 */
package app.settings2

import util.ListItem

data class OtherSettingVM(
    val option: OtherSettingOption
) : ListItem
