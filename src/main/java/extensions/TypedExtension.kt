/*
 * Combines Typed with an ExtensionHandler parameterized by Typed; declares no members.
 */
package extensions

import model.Typed

interface TypedExtension: Typed, ExtensionHandler<Typed>
