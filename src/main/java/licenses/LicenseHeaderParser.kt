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
                // A JSON null document yields an empty list; use closes both the reader and the
                // stream.
                adapter.fromJson(it.readText()) ?: emptyList()
            }

    fun readContent(
            openFd: InputStream,
            item: LicenseHeaderData
    ): String {
        val buffer = ByteArray(item.contentLength)
        // Closes the stream, so each call needs a newly opened one.
        openFd.use {
            it.skip(item.start.toLong())
            it.read(buffer, 0, item.contentLength)
        }
        return String(buffer)
    }
}
