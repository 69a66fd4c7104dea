/*
 * Typed interface with a type parameter V bounded by Typed; declares no members.
 */
package extensions

import model.Typed

interface ExtensionHandler<V: Typed> : Typed
