/*
 * A MotEntranceActivationStep carrying the nearest-station info plus an optional server id,
 * activation price and fare info. createStepFragment turns it into a
 * MotStopConfirmationStepFragment.
 */
package com.cytadex.app.mot.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.network.model.ServerId

class MotConfirmationStep(
    val nearestStationInfo: MotNearestStationInfo,
    val serverId: ServerId?,
    val activationPrice: MotActivationPrice?,
    val fareInfo: MotActivationFareInfo?
) : MotEntranceActivationStep {
    override fun describeContents(): Int = 0

    /**
     * Write order must match ConfirmationStepCreator's reads. Only nearestStationInfo is required,
     * since the creator applies !! to it alone; the other three may come back null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nearestStationInfo, flags)
        parcel.writeParcelable(serverId, flags)
        parcel.writeParcelable(activationPrice, flags)
        parcel.writeParcelable(fareInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotConfirmationStep> = ConfirmationStepCreator()
    }

    class ConfirmationStepCreator : Parcelable.Creator<MotConfirmationStep> {
        override fun createFromParcel(parcel: Parcel) = MotConfirmationStep(
            parcel.readParcelable(MotConfirmationStep::class.java.classLoader)!!,
            parcel.readParcelable(MotConfirmationStep::class.java.classLoader),
            parcel.readParcelable(MotConfirmationStep::class.java.classLoader),
            parcel.readParcelable(MotConfirmationStep::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<MotConfirmationStep?> = arrayOfNulls(size)
    }
}
