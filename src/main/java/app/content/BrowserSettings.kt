/*
 * Holds an immutable pair of browser flags that can travel through a Parcel. The constructor is
 * private, so instances come only from the two presets or from CREATOR. writeToParcel and
 * createFromParcel must keep the same field order. Each Boolean is written as 1 or 0, and any
 * non-zero value is read back as true.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable

class BrowserSettings private constructor(
    val enableJavaScript: Boolean,
    val openCustomSchemeLinks: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enableJavaScript) 1 else 0)
        out.writeInt(if (openCustomSchemeLinks) 1 else 0)
    }

    companion object {
        val default = BrowserSettings(
            enableJavaScript = false,
            openCustomSchemeLinks = false
        )

        val customSchemesOnly = BrowserSettings(
            enableJavaScript = false,
            openCustomSchemeLinks = true
        )

        @JvmField
        val CREATOR: Parcelable.Creator<BrowserSettings> = object : Parcelable.Creator<BrowserSettings> {
            override fun createFromParcel(parcel: Parcel): BrowserSettings {
                return BrowserSettings(
                    enableJavaScript = parcel.readInt() != 0,
                    openCustomSchemeLinks = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BrowserSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
