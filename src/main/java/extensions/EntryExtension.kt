/*
 * Combines Entry with an ExtensionHandler parameterized by Entry; declares no members.
 */
package extensions

import model.Entry

interface EntryExtension : Entry, ExtensionHandler<Entry>
