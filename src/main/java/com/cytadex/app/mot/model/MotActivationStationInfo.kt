package com.cytadex.app.mot.model

import android.os.Parcelable
import com.cytadex.database.DbEntityRef
import com.cytadex.transit.TransitStop
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * The stations a station-based activation starts from and, when known, ends at.
 */
@Parcelize
@TypeParceler<DbEntityRef<TransitStop>, StopRefParceler>
class MotActivationStationInfo(
    @JvmField val originRef: DbEntityRef<TransitStop>,
    @JvmField val destinationRef: DbEntityRef<TransitStop>?,
) : Parcelable
