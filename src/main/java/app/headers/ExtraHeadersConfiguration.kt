/*
 * Carries HTTP header settings, user-agent headers plus any extra name/value pairs, in a form that
 * can pass through an Android Parcel. Each Parcelable type writes its fields in a fixed order, and
 * a matching Creator reads them back in that same order, so writer and reader must change
 * together. The companion offers a shared default with no headers and a factory that builds a
 * single User-Agent header.
 */
package app.headers

import android.os.Parcel
import android.os.Parcelable

data class ExtraHeadersConfiguration(
    val userAgentHeaders: UserAgentHeaders,
    val additionalHeaders: Map<String, String>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Layout: the nested user-agent Parcelable, then the entry count, then key and value
        // strings pair by pair.
        out.writeParcelable(userAgentHeaders, flags)
        out.writeInt(additionalHeaders.size)
        for ((key, value) in additionalHeaders) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    /**
     * Either the default marker or an explicit header map; each subtype carries its own CREATOR.
     */
    sealed class UserAgentHeaders : Parcelable {

        object DefaultUserAgentHeaders : UserAgentHeaders() {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The object has no state; this int is written only so its creator has a value to
                // consume.
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = DefaultUserAgentHeadersCreator()

            class DefaultUserAgentHeadersCreator : Parcelable.Creator<DefaultUserAgentHeaders> {

                override fun createFromParcel(parcel: Parcel): DefaultUserAgentHeaders {
                    // discard parsed bytes due to default value
                    parcel.readInt()
                    return DefaultUserAgentHeaders
                }

                override fun newArray(size: Int): Array<DefaultUserAgentHeaders?> = arrayOfNulls(size)

            }

        }

        data class Headers(val headers: Map<String, String>) : UserAgentHeaders() {

            /**
             * Builds the map with mapOf, so a repeated key keeps its last value.
             */
            constructor(
                vararg pairs: Pair<String, String>,
            ) : this(mapOf(*pairs))

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(headers.size)
                for ((key, value) in headers) {
                    out.writeString(key)
                    out.writeString(value)
                }
            }

            companion object {
                @JvmField
                val CREATOR = HeadersCreator()
            }

            class HeadersCreator : Parcelable.Creator<Headers> {

                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): Headers {

                    val numberOfEntries = parcel.readInt()
                    // entries are taken as read, without null checks
                    val headers = LinkedHashMap<String?, String?>(numberOfEntries)

                    // Reading pairs in the written order into a LinkedHashMap keeps the original
                    // iteration order; a key appearing twice keeps the later value.
                    for (i in 0 until numberOfEntries) {
                        headers[parcel.readString()] = parcel.readString()
                    }

                    return Headers(headers as Map<String, String>)
                }

                override fun newArray(size: Int): Array<Headers?> = arrayOfNulls(size)

            }

        }

    }

    companion object {

        @JvmField
        val CREATOR = ExtraHeadersCreator()

        /**
         * Shared instance: the default marker and no additional headers.
         */
        private val DEFAULT = ExtraHeadersConfiguration(
            UserAgentHeaders.DefaultUserAgentHeaders,
            emptyMap()
        )

        fun getDefault() = DEFAULT

        /**
         * Creates a configuration with default user agent headers using given app name and app version.
         *
         * The resulting user agent is formed the following way: `Android/[app name]/[app version]/[version code]`.
         *
         * @param versionCode Set this to a negative value to exclude version code from the user agent.
         */
        fun create(appName: String, appVersion: String, versionCode: Int = -1): ExtraHeadersConfiguration {
            return ExtraHeadersConfiguration(
                UserAgentHeaders.Headers("User-Agent" to buildUserAgent(appName, appVersion, versionCode)),
                emptyMap(),
            )
        }

        /**
         * Example: ("MyApp", "1.2", 42) gives "Android/MyApp/1.2/42"; a negative versionCode
         * becomes an empty string and is filtered out, giving "Android/MyApp/1.2". Blank names or
         * versions are dropped the same way.
         */
        fun buildUserAgent(appName: String, appVersion: String, versionCode: Int): String {
            return listOf(
                "Android",
                appName,
                appVersion,
                if (versionCode >= 0) versionCode.toString() else "",
            ).filterNot { it.isBlank() }.joinToString(separator = "/")
        }

    }

    class ExtraHeadersCreator : Parcelable.Creator<ExtraHeadersConfiguration> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ExtraHeadersConfiguration {
            // The class loader lets Parcel instantiate the nested UserAgentHeaders subtype; the !!
            // throws if that read returns null.
            val userAgentHeaders = parcel.readParcelable<UserAgentHeaders>(ExtraHeadersConfiguration::class.java.classLoader)!!
            val numberOfEntries = parcel.readInt()
            // entries are taken as read, without null checks
            val additionalHeaders = LinkedHashMap<String?, String?>(numberOfEntries)

            for (i in 0 until numberOfEntries) {
                additionalHeaders[parcel.readString()] = parcel.readString()
            }

            return ExtraHeadersConfiguration(userAgentHeaders, additionalHeaders as Map<String, String>)
        }

        override fun newArray(size: Int): Array<ExtraHeadersConfiguration?> = arrayOfNulls(size)

    }

}
