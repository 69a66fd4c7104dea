/*
 * One list row's data: a number type and its dialable string.
 */
package app.emergency

import util.ListItem

data class EmergencyNumberVM(val type: EmergencyNumberType, val number: String) : ListItem
