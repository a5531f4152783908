/*
 * Models, as a parcelable sealed type, the two shapes a request for contacts' prices can take: one
 * built from bus fare data and one built from a station. Callers read isExitScreen,
 * activationPrice and vehicleType without knowing the variant. The bus variant derives all three:
 * it is never an exit screen, its price comes from the region fare and its vehicle is BUS. The
 * station variant stores most of them directly. Each variant writes its fields to a Parcel in a
 * fixed order, and its creator reads them back in exactly that order, so the two must change
 * together.
 */
package com.cytadex.app.mot.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare
import com.cytadex.transit.TransitType

sealed interface GetContactsPricesIntent : Parcelable {

    val isExitScreen: Boolean

    val activationPrice: MotActivationPrice?

    val vehicleType: TransitType.VehicleType

    data class GetContactsPricesBusIntent(
        val fareInfo: MotActivationFareInfo,
        val regionPrice: MotActivationRegionFare,
        val activationFare: MotQrCodeActivationFare
    ) : GetContactsPricesIntent {
        override val isExitScreen: Boolean
            get() = false

        override val activationPrice: MotActivationPrice?
            get() = regionPrice.price

        override val vehicleType: TransitType.VehicleType
            get() = TransitType.VehicleType.BUS

        override fun describeContents(): Int = 0

        /**
         * Write order must match BusIntentCreator's reads. All three are read back with !!, so
         * each must be non-null when written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(fareInfo, flags)
            dest.writeParcelable(regionPrice, flags)
            dest.writeParcelable(activationFare, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetContactsPricesBusIntent> = BusIntentCreator()
        }

        class BusIntentCreator : Parcelable.Creator<GetContactsPricesBusIntent> {
            override fun createFromParcel(parcel: Parcel): GetContactsPricesBusIntent =
                GetContactsPricesBusIntent(
                    parcel.readParcelable(GetContactsPricesBusIntent::class.java.classLoader)!!,
                    parcel.readParcelable(GetContactsPricesBusIntent::class.java.classLoader)!!,
                    parcel.readParcelable(GetContactsPricesBusIntent::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<GetContactsPricesBusIntent?> =
                arrayOfNulls(size)
        }
    }

    data class GetContactsPricesStationIntent(
        val transitType: TransitType,
        val stopId: Int,
        override val activationPrice: MotActivationPrice?,
        val destinationStopId: Int?,
        val fareInfo: MotActivationFareInfo?,
        override val isExitScreen: Boolean
    ) : GetContactsPricesIntent {

        override val vehicleType: TransitType.VehicleType
            get() = transitType.vehicleType

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(transitType, flags)
            dest.writeInt(stopId)
            // activationPrice may be null. writeParcelable records the null and readParcelable
            // returns it, so no presence flag is needed here or for fareInfo.
            dest.writeParcelable(activationPrice, flags)
            // A 0 marks a missing destination; otherwise a 1 precedes the value
            if (destinationStopId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(destinationStopId)
            }
            dest.writeParcelable(fareInfo, flags)
            // Stored as 1 or 0, and read back as true for any nonzero int.
            dest.writeInt(if (isExitScreen) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetContactsPricesStationIntent> = StationIntentCreator()
        }

        class StationIntentCreator : Parcelable.Creator<GetContactsPricesStationIntent> {
            /**
             * Reads follow the order writeToParcel used. For the destination, a 0 flag yields null
             * without consuming another int. A destination of 42 was written as 1 then 42, so the
             * flag is nonzero and the next readInt returns 42.
             */
            override fun createFromParcel(parcel: Parcel): GetContactsPricesStationIntent =
                GetContactsPricesStationIntent(
                    parcel.readParcelable(GetContactsPricesStationIntent::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readParcelable(GetContactsPricesStationIntent::class.java.classLoader),
                    parcel.readInt().takeUnless { it == 0 }?.run { parcel.readInt() },
                    parcel.readParcelable(GetContactsPricesStationIntent::class.java.classLoader),
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<GetContactsPricesStationIntent?> =
                arrayOfNulls(size)
        }
    }
}
