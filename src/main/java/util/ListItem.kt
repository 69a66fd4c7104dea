package util

/**
 * Marker for an item shown in a list.
 */
interface ListItem
