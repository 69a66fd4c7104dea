/*
 * Models each row of a location list as one of a closed set of ListItem kinds, so code that
 * handles rows can match every kind exhaustively.
 */
package ui

import de.renmeno.mobile.galmenia.R
import util.ListItem
import app.geocode.GeocodeResult

sealed class LocationListEntry : ListItem {
    object PlaceholderEntry : LocationListEntry() {
        /**
         * Equality depends on type alone, and hashCode uses the class hash so that equal instances
         * hash alike.
         */
        override fun equals(other: Any?): Boolean = other is PlaceholderEntry

        override fun hashCode(): Int = javaClass.hashCode()
    }

    data class HintEntry(
        val textRes: Int,
    ) : LocationListEntry()

    data class DisplayedLocation(
        val ordinal: Int,
        val selected: Boolean,
        val header: String,
        val details1: String,
        val details2: String?,
        val isLast: Boolean,
        val address: GeocodeResult,
        val dangerous: Boolean,
    ) : LocationListEntry() {
        // One-based position shown to the user
        val ordinalLabel = (ordinal + 1).toString()
        /**
         * Computed from selected on each read, so a copy with selected flipped changes both
         * colors.
         */
        val highlightColorRes: Int
            get() = if (selected) R.color.selected_location_highlight else R.color.color_primary
        val textColorRes: Int
            get() = if (selected) R.color.white else R.color.black_primary
    }

    data class ManualAddressEntry(
        val showSeparator: Boolean = false,
    ) : LocationListEntry()
}
