/*
 * Combines Typed with an ExtensionHandler parameterized by Typed; declares no members.
 */
package extensions

import model.Typed

interface CommonExtension : Typed, ExtensionHandler<Typed>
