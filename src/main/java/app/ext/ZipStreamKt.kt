/*
 * Folds each zip entry, in stream order, into an accumulator, then closes the stream.
 */
package app.ext

import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

@Throws(IOException::class)
inline fun <Acc> ZipInputStream.foldEntries(acc: Acc, foldingFunction: (Acc, ZipEntry) -> Acc): Acc {
    var resultEntry = acc
    var entry = nextEntry

    while (entry != null) {
        resultEntry = foldingFunction(resultEntry, entry)
        // Closing the entry skips its unread data before reading the next entry.
        closeEntry()
        entry = nextEntry
    }
    close()

    return resultEntry
}
