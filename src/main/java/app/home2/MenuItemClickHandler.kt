/*
 * Handlers return true when they act on the type, false otherwise.
 */
package app.home2

import breakdown.menu.MenuItem2

interface MenuItemClickHandler {

    fun onMenuItemClicked(menuItem: MenuItem2.MenuItemType) : Boolean
}
