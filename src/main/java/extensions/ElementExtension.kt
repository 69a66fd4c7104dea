/*
 * Combines Element with an ExtensionHandler parameterized by Element; declares no members.
 */
package extensions

import model.Element

interface ElementExtension : Element, ExtensionHandler<Element>
