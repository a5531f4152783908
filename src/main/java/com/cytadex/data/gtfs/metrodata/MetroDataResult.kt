package com.cytadex.data.gtfs.metrodata

import app.metro2.BicycleProviderEntity
import app.metro2.MetroInfoEntity
import app.metro2.MetroTemplatesEntity
import app.metro2.TransitAgencyEntity
import com.cytadex.data.gtfs.TransitTypeEntity

/**
 * One metro's data at one revision and language, as stored locally and cached by
 * [DefaultMetroDataRepository].
 */
class MetroDataResult internal constructor(
    val metroInfo: MetroInfoEntity,
    val templates: MetroTemplatesEntity,
    internal val transitTypes: List<TransitTypeEntity>,
    val agencies: List<TransitAgencyEntity>,
    val bicycleProviders: List<BicycleProviderEntity>,
)
