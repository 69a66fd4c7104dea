/*
 * Wraps a checklist item with its list position and last-row flag.
 */
package checklist

import de.renmeno.mobile.galmenia.business.AccidentChecklistManager
import util.ListItem

data class ChecklistViewModel(val index: Int, val isLast: Boolean, val item: AccidentChecklistManager.ChecklistItem) : ListItem
