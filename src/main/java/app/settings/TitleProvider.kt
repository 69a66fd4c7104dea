/*
 * Lets a screen expose a string resource id for its title.
 */
package app.settings

interface TitleProvider {

    val title: Int
}
