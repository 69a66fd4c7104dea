/*
 * Holds one vehicle's stored record, which Moshi reads and writes as JSON with "id" and "rev" as
 * the keys for docId and revision, and which passes between Android components as a Parcel.
 * writeToParcel and ParcelCreator.createFromParcel must stay in step, because each handles the
 * fields in the same fixed order; changing the order or field set in one means changing the other.
 */
package de.renmeno.mobile.cardatacomponent.business

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import util.ListItem

/**
 * type is the only String property that cannot be null, and it defaults to "vehicles_data" when it
 * is not supplied.
 */
@Keep
@JsonClass(generateAdapter = true)
data class VehicleData(@Json(name = "id") val docId: String? = null,
                       @Json(name = "rev") val revision: String? = null,
                       val vehicleId: String? = null,
                       val type: String = "vehicles_data",
                       val isPrimary: Boolean = false,
                       val fuelType: String? = null,
                       val vehicleType: VehicleType? = null,
                       val transmission: Int? = null,
                       val galmeniaFuel: Int? = null,
                       val garageVehicle: GarageVehicle? = null,
                       val modified: Boolean = false,
                       val deleted: Boolean = false
) : Parcelable, ListItem {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0. Each nullable non-String field gets a leading presence int:
     * transmission = 3 writes 1 and then 3, while a null transmission writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(this@VehicleData.docId)
            writeString(this@VehicleData.revision)
            writeString(this@VehicleData.vehicleId)
            writeString(this@VehicleData.type)
            writeInt(if (this@VehicleData.isPrimary) 1 else 0)
            writeString(this@VehicleData.fuelType)
            // The enum is written by its constant name and restored with valueOf, so the name must
            // still exist in VehicleType when the parcel is read.
            if (this@VehicleData.vehicleType == null) writeInt(0) else {
                writeInt(1)
                writeString(this@VehicleData.vehicleType.name)
            }
            if (this@VehicleData.transmission == null) writeInt(0) else {
                writeInt(1)
                writeInt(this@VehicleData.transmission)
            }
            if (this@VehicleData.galmeniaFuel == null) writeInt(0) else {
                writeInt(1)
                writeInt(this@VehicleData.galmeniaFuel)
            }
            if (this@VehicleData.garageVehicle == null) writeInt(0) else {
                writeInt(1)
                // The nested vehicle writes itself into this same parcel at this position, where
                // the reader hands the parcel on to GarageVehicle.CREATOR.
                this@VehicleData.garageVehicle.writeToParcel(this, flags)
            }
            writeInt(if (this@VehicleData.modified) 1 else 0)
            writeInt(if (this@VehicleData.deleted) 1 else 0)
        }
    }

    class ParcelCreator: Parcelable.Creator<VehicleData> {
        /**
         * Reads fields in the order writeToParcel wrote them. The !! on type and on the enum name
         * hold because the writer always puts a non-null String in both places.
         */
        override fun createFromParcel(parcel: Parcel): VehicleData {
            with(parcel) {
                return VehicleData(
                        docId = readString(),
                        revision= readString(),
                        vehicleId = readString(),
                        type= readString()!!,
                        isPrimary= readInt() != 0,
                        fuelType= readString(),
                        vehicleType = if (readInt() == 0) null else VehicleType.valueOf(readString()!!),
                        transmission = if (readInt() == 0) null else readInt(),
                        galmeniaFuel = if (readInt() == 0) null else readInt(),
                        garageVehicle = if (readInt() == 0) null else GarageVehicle.CREATOR.createFromParcel(this),
                        modified= readInt() != 0,
                        deleted= readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<VehicleData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleData> = ParcelCreator()
    }

}
