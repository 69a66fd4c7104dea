/*
 * Moshi adapter for String values: reading turns JSON escape sequences left in the string text
 * into characters, while writing emits the value as given, so a null writes a JSON null.
 */
package api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.apache.commons.text.StringEscapeUtils

class StringAdapter : JsonAdapter<String>() {
    /**
     * A null token is read as null instead of unescaping it.
     */
    override fun fromJson(reader: JsonReader): String? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<String>()
        // unescapeJson runs on the text nextString already decoded, so an escape that survived the
        // first decoding is resolved a second time here.
        return reader.nextString()?.let(StringEscapeUtils::unescapeJson)
    }

    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
