/*
 * Reads a license bundle: parse decodes a JSON array of LicenseHeaderData, and readContent returns
 * one entry's text by skipping to its start and reading contentLength bytes. Both methods close
 * the stream they are given.
 */
package licenses

import de.renmeno.mobile.core.licenses.model.LicenseHeaderData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.InputStream

class LicenseHeaderParser(moshi: Moshi) {

    private val listType = Types.newParameterizedType(List::class.java, LicenseHeaderData::class.java)

    private val adapter = moshi.adapter<List<LicenseHeaderData>>(listType)

    fun parse(
            openFd: InputStream
    ): List<LicenseHeaderData> =
            openFd.reader().use {
                // A JSON null makes fromJson return null, and that becomes an empty list.
                adapter.fromJson(it.readText()) ?: emptyList()
            }

    fun readContent(
            openFd: InputStream,
            item: LicenseHeaderData
    ): String {
        val buffer = ByteArray(item.contentLength)
        openFd.use {
            var remaining = item.start.toLong()
            while (remaining > 0) {
                val skipped = it.skip(remaining)
                // skip may return 0 before the end, so reading one byte tells the end of the
                // stream apart from a stall. For example, with start 10, a skip of 4 leaves 6, and
                // a skip of 0 followed by one byte read leaves 5.
                if (skipped > 0) remaining -= skipped
                else if (it.read() == -1) break
                else remaining--
            }
            var offset = 0
            while (offset < item.contentLength) {
                val count = it.read(buffer, offset, item.contentLength - offset)
                if (count < 0) break
                offset += count
            }
        }
        return String(buffer)
    }
}
