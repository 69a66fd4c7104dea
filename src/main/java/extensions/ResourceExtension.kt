/*
 * Combines Resource with an ExtensionHandler parameterized by Resource; declares no members.
 */
package extensions

import model.Resource

interface ResourceExtension : Resource, ExtensionHandler<Resource>
