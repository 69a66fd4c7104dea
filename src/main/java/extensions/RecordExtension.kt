/*
 * Combines Record with an ExtensionHandler parameterized by Record; declares no members.
 */
package extensions

import model.Record

interface RecordExtension : Record, ExtensionHandler<Record>
