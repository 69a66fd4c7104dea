/*
 * Models a channel identifier as a sealed, parcelable hierarchy in which every variant wraps a
 * single channelId string. Each variant writes that string as its only parcel value, and its
 * CREATOR reads it back. The Composite variants also expose a fixed integer code from 1 to 8,
 * which identifies the concrete class. The companion factory create maps a ServiceType to a
 * variant: primary services come first, then specific service types, and anything unmatched
 * becomes Generic.
 */
package app.channel2

import android.os.Parcel
import android.os.Parcelable

sealed interface Channel : Parcelable {
  /**
   * This is the only state every variant carries and the only value written to a parcel. Data
   * class equality compares it together with the concrete class, so Primary("a") and Generic("a")
   * are not equal.
   */
  val channelId: String

  data class Primary(override val channelId: String) : Channel {
    companion object {
      @JvmField
      val CREATOR = PrimaryCreator()
    }

    class PrimaryCreator : Parcelable.Creator<Primary> {
      /**
       * The !! throws if the parcel holds a null string at the read position. writeToParcel always
       * writes the non-null channelId, so a normal round trip reads back the same value.
       */
      override fun createFromParcel(parcel: Parcel): Primary = Primary(parcel.readString()!!)
      override fun newArray(size: Int): Array<Primary?> = arrayOfNulls(size)
    }

    /**
     * Returns zero because no variant parcels file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(channelId)
    }
  }

  sealed interface Composite : Channel {
    /**
     * Each class fixes this value rather than reading it from the parcel. A RentalCar rebuilt by
     * createFromParcel therefore again reports 2.
     */
    val code: Int

    /**
     * Groups six variants, including Accommodation and PickUp. An exhaustive when over this
     * interface must handle all six.
     */
    sealed interface ReplacementVehicle : Composite {

      data class Clubmobil(override val channelId: String) : ReplacementVehicle {
        companion object {
          @JvmField
          val CREATOR = ClubmobilCreator()
        }

        class ClubmobilCreator : Parcelable.Creator<Clubmobil> {
          override fun createFromParcel(parcel: Parcel): Clubmobil = Clubmobil(parcel.readString()!!)

          override fun newArray(size: Int): Array<Clubmobil?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * The property is declared in the body, not the constructor. It is therefore left out of
         * the generated equals, hashCode, copy and toString.
         */
        override val code: Int = 1

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(channelId)
        }
      }

      data class RentalCar(override val channelId: String) : ReplacementVehicle {
        companion object {
          @JvmField
          val CREATOR = RentalCarCreator()
        }

        class RentalCarCreator : Parcelable.Creator<RentalCar> {
          override fun createFromParcel(parcel: Parcel): RentalCar = RentalCar(parcel.readString()!!)

          override fun newArray(size: Int): Array<RentalCar?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Code 2 is what create produces for REPLACEMENT_VEHICLE_MW, unless that type is flagged
         * as primary.
         */
        override val code: Int = 2

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(channelId)
        }
      }

      data class PartnerRentalCar(override val channelId: String) : ReplacementVehicle {
        companion object {
          @JvmField
          val CREATOR = PartnerRentalCarCreator()
        }

        class PartnerRentalCarCreator : Parcelable.Creator<PartnerRentalCar> {
          override fun createFromParcel(parcel: Parcel): PartnerRentalCar = PartnerRentalCar(
            parcel.readString()!!
          )

          override fun newArray(size: Int): Array<PartnerRentalCar?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Code 3 corresponds to REPLACEMENT_VEHICLE_PMW in create.
         */
        override val code: Int = 3

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(channelId)
        }
      }

      data class WorkshopRentalCar(override val channelId: String) : ReplacementVehicle {
        companion object {
          @JvmField
          val CREATOR = WorkshopRentalCarCreator()
        }

        class WorkshopRentalCarCreator : Parcelable.Creator<WorkshopRentalCar> {
          override fun createFromParcel(parcel: Parcel): WorkshopRentalCar = WorkshopRentalCar(
            parcel.readString()!!
          )

          override fun newArray(size: Int): Array<WorkshopRentalCar?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Code 4 corresponds to REPLACEMENT_VEHICLE_WMW in create.
         */
        override val code: Int = 4

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(channelId)
        }
      }

      data class Accommodation(override val channelId: String) : ReplacementVehicle {
        companion object {
          @JvmField
          val CREATOR = AccommodationCreator()
        }

        class AccommodationCreator : Parcelable.Creator<Accommodation> {
          override fun createFromParcel(parcel: Parcel): Accommodation = Accommodation(parcel.readString()!!)

          override fun newArray(size: Int): Array<Accommodation?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Code 5 goes with Accommodation, even though this class sits under ReplacementVehicle.
         */
        override val code: Int = 5

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(channelId)
        }
      }

      data class PickUp(override val channelId: String) : ReplacementVehicle {
        companion object {
          @JvmField
          val CREATOR = PickUpCreator()
        }

        class PickUpCreator : Parcelable.Creator<PickUp> {
          override fun createFromParcel(parcel: Parcel): PickUp = PickUp(parcel.readString()!!)

          override fun newArray(size: Int): Array<PickUp?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Code 6 is the last code inside ReplacementVehicle; the remaining codes belong to direct
         * Composite variants.
         */
        override val code: Int = 6

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(channelId)
        }
      }
    }

    /**
     * This class implements Composite directly rather than ReplacementVehicle, so it is not
     * matched by checks for ReplacementVehicle.
     */
    data class CompositeTransport(override val channelId: String) : Composite {
      companion object {
        @JvmField
        val CREATOR = CompositeTransportCreator()
      }

      class CompositeTransportCreator : Parcelable.Creator<CompositeTransport> {
        override fun createFromParcel(parcel: Parcel): CompositeTransport = CompositeTransport(
          parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CompositeTransport?> = arrayOfNulls(size)
      }

      override fun describeContents(): Int = 0

      override val code: Int = 7

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
      }
    }

    /**
     * This is the fallback variant that create returns for any ServiceType not matched by an
     * earlier branch.
     */
    data class Generic(override val channelId: String) : Composite {
      companion object {
        @JvmField
        val CREATOR = GenericCreator()
      }

      class GenericCreator : Parcelable.Creator<Generic> {
        override fun createFromParcel(parcel: Parcel): Generic = Generic(parcel.readString()!!)

        override fun newArray(size: Int): Array<Generic?> = arrayOfNulls(size)
      }

      override fun describeContents(): Int = 0

      override val code: Int = 8

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
      }
    }
  }

  companion object {

    /**
     * The branches are tested in order, and isPrimaryService is checked first. A type flagged as
     * primary becomes Primary even if it also equals one of the later constants. For example,
     * create(ServiceType.PICKUP, "x") yields PickUp("x") with code 6 when PICKUP is not primary.
     */
    fun create(resolution: ServiceType, channelId: String): Channel = when {
      resolution.isPrimaryService -> Channel.Primary(channelId)
      resolution == ServiceType.REPLACEMENT_VEHICLE_CM -> Channel.Composite.ReplacementVehicle.Clubmobil(
        channelId
      )

      resolution == ServiceType.REPLACEMENT_VEHICLE_MW -> Channel.Composite.ReplacementVehicle.RentalCar(
        channelId
      )

      resolution == ServiceType.REPLACEMENT_VEHICLE_PMW -> Channel.Composite.ReplacementVehicle.PartnerRentalCar(
        channelId
      )

      resolution == ServiceType.REPLACEMENT_VEHICLE_WMW -> Channel.Composite.ReplacementVehicle.WorkshopRentalCar(
        channelId
      )

      resolution == ServiceType.ACCOMMODATION -> Channel.Composite.ReplacementVehicle.Accommodation(
        channelId
      )

      resolution == ServiceType.PICKUP -> Channel.Composite.ReplacementVehicle.PickUp(channelId)
      // Any resolution that reaches past this branch falls through to Generic with code 8, so this
      // function never fails on an unknown ServiceType.
      resolution == ServiceType.COMPOSITE_TRANSPORT -> Channel.Composite.CompositeTransport(channelId)
      else -> Channel.Composite.Generic(channelId)
    }
  }
}
