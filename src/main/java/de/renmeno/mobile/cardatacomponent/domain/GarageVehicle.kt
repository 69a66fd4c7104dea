/*
 * Holds one garage vehicle, which Moshi reads from and writes to JSON and which Android passes
 * between components as a Parcelable. Every property is nullable and defaults to null, so partial
 * JSON still decodes. isIncomplete decides whether the core identifying data is present. The
 * secondary constructor and writeToParcel hand-code a single binary layout, so each must mirror
 * the other field for field.
 */
package de.renmeno.mobile.cardatacomponent.domain

import android.os.Parcel
import android.os.Parcelable
import app.data.parcel.InstantCet
import app.garage.hasMissingData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import de.renmeno.mobile.cardatacomponent.apim.AxlesType
import de.renmeno.mobile.cardatacomponent.apim.GarageVehicleType
import de.renmeno.mobile.cardatacomponent.apim.PetrolType
import de.renmeno.mobile.cardatacomponent.apim.PlugType
import de.renmeno.mobile.cardatacomponent.apim.TrailerType
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import de.renmeno.mobile.cardatacomponent.business.VehicleColor

@JsonClass(generateAdapter = true)
data class GarageVehicle(
    @Json(name = "referenceId") val referenceId: String? = null,
    @Json(name = "color") val color: VehicleColor? = null,
    @Json(name = "licensePlate") val licensePlate: LicensePlate? = null,
    @Json(name = "imageId") val imageId: String? = null,
    @Json(name = "trailerType") val trailerType: TrailerType? = null,
    @Json(name = "registrationDate") val registrationDate: String? = null,
    @Json(name = "axlesCount") val axlesCount: AxlesType? = null,
    @Json(name = "lengthInMm") val lengthInMm: Int? = null,
    @Json(name = "widthInMm") val widthInMm: Int? = null,
    @Json(name = "heightInMm") val heightInMm: Int? = null,
    @Json(name = "plugType") val plugType: PlugType? = null,
    @Json(name = "maxWeight") val maxWeight: Double? = null,

    @Json(name = "id") val id: String? = null,
    @Json(name = "hermesRefId") val hermesRefId: String? = null,
    @Json(name = "DataSourceRef") val tetKey: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val type: GarageVehicleType? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "series") val series: String? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "consumption") val consumption: Double? = null,
    @Json(name = "emissionStandard") val emissionStandard: EmissionStandard? = null,
    @Json(name = "petrolType") val petrolType: PetrolType? = null,
    @Json(name = "uri") val uri: String? = null,

    @Json(name = "lastModified") val lastModified: InstantCet? = null
) : Parcelable {
    // Returns true if any of color, plate number, brand or series is missing; model, body and the
    // other fields are not checked. For example, a complete color with plate "AB 123", brand "X"
    // and series "" returns true.
    fun isIncomplete(): Boolean {
        return (
                color == null ||
                        color.hasMissingData() ||
                        licensePlate?.number.isNullOrEmpty() ||
                        brand.isNullOrEmpty() ||
                        series.isNullOrEmpty()
                )
    }

    // Reads fields in exactly the order writeToParcel writes them. Strings carry their own null
    // marker. Every other nullable field is preceded by an int flag, where 0 means null and
    // anything else means a value follows. Enums come back by name through valueOf, which throws
    // if the name is not a constant of that enum. The !! holds because the writer only writes a
    // name after flag 1.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else VehicleColor.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<LicensePlate>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else TrailerType.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AxlesType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else PlugType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else GarageVehicleType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcelableCreator<EmissionStandard>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PetrolType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readParcelable(GarageVehicle::class.java.classLoader),
    )

    // Any field added, removed or reordered here must be changed identically in the Parcel
    // constructor, or every later read is misaligned.
    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        with(writeParcel) {
            writeString(referenceId)
            // A null color writes only the flag 0, so the reader skips VehicleColor.CREATOR
            // entirely.
            if (color == null) {
                writeInt(0)
            } else {
                writeInt(1)
                color.writeToParcel(this, flags)
            }
            if (licensePlate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                licensePlate.writeToParcel(this, flags)
            }
            writeString(imageId)
            if (trailerType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Written by name, so the reader's valueOf needs the same constant to exist.
                writeString(trailerType.name)
            }
            writeString(registrationDate)
            if (axlesCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(axlesCount.name)
            }
            // For example, a lengthInMm of 4500 writes 1 followed by 4500, while null writes just
            // 0.
            if (lengthInMm == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(lengthInMm)
            }
            if (widthInMm == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(widthInMm)
            }
            if (heightInMm == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(heightInMm)
            }
            if (plugType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(plugType.name)
            }
            if (maxWeight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(maxWeight)
            }
            // Strings need no flag because writeString and readString carry null themselves.
            writeString(id)
            writeString(hermesRefId)
            writeString(tetKey)
            writeString(name)
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(type.name)
            }
            writeString(brand)
            writeString(series)
            writeString(model)
            writeString(body)
            if (consumption == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(consumption)
            }
            if (emissionStandard == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Read back through the parcelize-generated creator for EmissionStandard, so its
                // own layout has to match that creator.
                emissionStandard.writeToParcel(this, flags)
            }
            if (petrolType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(petrolType.name)
            }
            writeString(uri)
            // writeParcelable also records the class name, which is why the reader passes a class
            // loader; a null value is written as well.
            writeParcelable(lastModified, flags)
        }
    }

    // Reports no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    // The companion is named CREATOR so it becomes the static CREATOR field that Android looks up
    // when unparcelling.
    companion object CREATOR : Parcelable.Creator<GarageVehicle> {
        override fun createFromParcel(parcel: Parcel): GarageVehicle = GarageVehicle(parcel)
        /**
         * Returns an array of nulls that the Parcel code fills in.
         */
        override fun newArray(size: Int): Array<GarageVehicle?> = arrayOfNulls(size)
    }
}
