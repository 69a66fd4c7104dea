package app.onboarding2

import util.ListItem

/**
 * Any entry for the WhatsNew Section.
 */
sealed class WhatsNewEntry : ListItem {
    /**
     * A header of a section in the list. It has a fixed title.
     */
    data class Header(val title: Confirmation) : WhatsNewEntry()

    /**
     * An entry in the WhatsNew list.
     */
    data class Item(val whatsNewItem: WhatsNewItem) : WhatsNewEntry()
}
