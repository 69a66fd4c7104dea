/*
 * Combines Component with an ExtensionHandler parameterized by Component; declares no members.
 */
package extensions

import model.Component

interface ComponentExtension : Component, ExtensionHandler<Component>
