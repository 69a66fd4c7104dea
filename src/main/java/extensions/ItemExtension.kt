/*
 * Combines Item with an ExtensionHandler parameterized by Item; declares no members.
 */
package extensions

import model.Item

interface ItemExtension : Item, ExtensionHandler<Item>
