package com.cytadex.app.mot.model

import android.os.Parcelable
import com.cytadex.database.DbEntityRef
import com.cytadex.image.model.Image
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitAgency
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * An activation of a mobile ticket, known by the server's id for it, as the server's user
 * activations describe it: exactly one of fare info and station info is set.
 */
@Parcelize
@TypeParceler<DbEntityRef<TransitAgency>?, AgencyRefParceler>
class MotActivation(
    @JvmField val activationId: ServerId,
    @JvmField val title: String?,
    @JvmField val profileName: String?,
    @JvmField val agencyName: String?,
    /** The price reference of the group the activation came in. */
    @JvmField val parentPriceReference: String?,
    @JvmField val priceReference: String?,
    @JvmField val status: Status,
    @JvmField val backgroundImage: Image?,
    @JvmField val qrCode: String?,
    @JvmField val agencyRef: DbEntityRef<TransitAgency>?,
    @JvmField val transitType: ActivationTransitType,
    @JvmField val price: MotActivationPrice?,
    @JvmField val fareInfo: MotActivationFareInfo?,
    @JvmField val stationInfo: MotActivationStationInfo?,
    @JvmField val activationTime: Long,
    /** -1 when the server sent no completion time. */
    @JvmField val activationCompletionTime: Long,
    @JvmField val isAnonymous: Boolean,
    @JvmField val passengerName: String?,
) : Parcelable {
    /** The agency, when the metro knew it. */
    fun getAgency(): TransitAgency? = agencyRef?.get()

    enum class Status { ACTIVE, COMPLETED, HISTORICAL }

    enum class ActivationTransitType { BUS, LIGHT_RAIL, CARMELIT, TRAIN }
}
