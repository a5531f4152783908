package com.cytadex.app.mot.model

import com.cytadex.database.DbEntityRef
import com.cytadex.transit.TransitStop

/**
 * The stations a station-based activation starts from and, when known, ends at.
 */
class MotActivationStationInfo(
    @JvmField val originRef: DbEntityRef<TransitStop>,
    @JvmField val destinationRef: DbEntityRef<TransitStop>?,
)
