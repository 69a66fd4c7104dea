/*
 * Common marker for status list entries, built on ListItem.
 */
package app.channel2

import util.ListItem

interface StatusItem : ListItem
