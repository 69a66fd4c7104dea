/*
 * Combines Entity with an ExtensionHandler parameterized by Entity; declares no members.
 */
package extensions

import model.Entity

interface EntityExtension : Entity ,ExtensionHandler<Entity>
