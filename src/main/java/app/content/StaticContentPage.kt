/*
 * Describes a static content page with value equality and Parcel support. equals and hashCode use
 * the same four fields, so equal pages hash alike. writeToParcel and CREATOR read and write those
 * fields in one fixed order.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable
import contenttype.ContentType

class StaticContentPage(
    val title: String,
    val contentSource: ContentType,
    val fileIdentifier: String,
    val attachment: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticContentPage) return false

        if (title != other.title) return false
        if (contentSource != other.contentSource) return false
        if (fileIdentifier != other.fileIdentifier) return false
        if (attachment != other.attachment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // This is the usual multiply-by-31 combination, so field order affects the hash.
        result = 31 * result + contentSource.hashCode()
        result = 31 * result + fileIdentifier.hashCode()
        // A null attachment contributes 0.
        result = 31 * result + (attachment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StaticContentPage(title=$title, contentSource=$contentSource, fileIdentifier=$fileIdentifier, attachment=$attachment)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // The enum travels as its constant name, so renaming a ContentType constant makes valueOf
        // fail when the page is read back.
        out.writeString(contentSource.name)
        out.writeString(fileIdentifier)
        // writeString accepts null, and readString returns it as null.
        out.writeString(attachment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaticContentPage> = object : Parcelable.Creator<StaticContentPage> {
            override fun createFromParcel(parcel: Parcel): StaticContentPage {
                return StaticContentPage(
                    title = parcel.readString()!!,
                    contentSource = ContentType.valueOf(parcel.readString()!!),
                    fileIdentifier = parcel.readString()!!,
                    attachment = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<StaticContentPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
