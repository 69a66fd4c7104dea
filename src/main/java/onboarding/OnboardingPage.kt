/*
 * Describes one onboarding page (its image, optional icon and three texts) and implements
 * Parcelable by hand so pages can travel in fragment arguments. writeToParcel and PageCreator form
 * a pair: fields are written and read back in the same fixed order, with the image mode stored by
 * its enum name.
 */
package onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.onboarding2.Confirmation

data class Page constructor(
        @DrawableRes
        val imgSrc: Int,

        val imgMode: ImageMode = ImageMode.FULLSCREEN,

        @DrawableRes
        val iconSrc: Int = -1,

        val headline: Confirmation,

        val body: Confirmation,

        val skip: Confirmation = Confirmation.Resources(R.string.onboarding_generic_content_close)
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel exactly; reordering either side corrupts every field
     * read after the change.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(imgSrc)
        out.writeString(imgMode.name)
        out.writeInt(iconSrc)
        out.writeParcelable(headline, flags)
        out.writeParcelable(body, flags)
        out.writeParcelable(skip, flags)
    }

    enum class ImageMode {
        FULLSCREEN,
        FRAMED
    }

    companion object OnboardingPageCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = PageCreator()
    }

    class PageCreator : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel): Page {
            val imgSrc = parcel.readInt()
            // valueOf throws if the stored name no longer matches an ImageMode constant.
            val imgMode = ImageMode.valueOf(parcel.readString()!!)
            val iconSrc = parcel.readInt()
            val headline = parcel.readParcelable<Confirmation>(Page::class.java.classLoader)!!
            val body = parcel.readParcelable<Confirmation>(Page::class.java.classLoader)!!
            val skip = parcel.readParcelable<Confirmation>(Page::class.java.classLoader)!!

            return Page(imgSrc, imgMode, iconSrc, headline, body, skip)
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }
}
