/*
 * Turns the CDN's metro area data into the entities the app stores for one metro revision and
 * language. toMetroData stamps every entity with the same metro id, revision and language, and
 * builds the transit types first so that each agency can find its transit type among them.
 * toPresentationConfig and toFrozenTemplate feed the templates entity, and iconName picks the
 * drawable name for a transit type's icon.
 */
package com.cytadex.data.gtfs.metrodata

import app.bridge.ProtocolConverters
import app.metro2.BicycleProviderEntity
import app.metro2.MetroInfoEntity
import app.metro2.MetroTemplatesEntity
import app.metro2.TransitAgencyEntity
import app.metro2.getNonDefaultLanguageKey
import beltaria.BidirectionalArrow
import beltaria.DirectionalArrow
import beltaria.Dot
import beltaria.Space
import beltaria.toConditional
import beltaria.toLineTextProperty
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.core.model.image.toPersistentImageFromId
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.data.gtfs.templates.model.AgencyPresentationConfig
import com.cytadex.data.gtfs.templates.model.FrozenLengthCondition
import com.cytadex.data.gtfs.templates.model.FrozenLineTextTemplate
import com.cytadex.data.gtfs.templates.model.LinePresentationConfig
import com.cytadex.data.gtfs.templates.model.LineTextDelimiter
import com.cytadex.l10n.LinePresentationType
import com.cytadex.metro.ReportCategoryType
import com.cytadex.transit.ReportCategoryConverter
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVAgency
import com.telmezo.cytadex.protocol.presentation.MVDelimiterToken
import com.telmezo.cytadex.protocol.presentation.MVLineTemplate

/**
 * The stored form of the metro data that the CDN sends, keyed by the metro id, revision and
 * language that the data names (the default language as the empty key).
 */
internal fun MVMetroAreaData.toMetroData(): MetroDataResult {
    // These three values head every entity built below, so all parts of one result share one key.
    val metroId = metroAreaId.toString()
    val metroRevision = revisionNumber.toString()
    val language = getNonDefaultLanguageKey()
    // A null list counts as empty, and this copy serves both the transit types and the agency
    // lookup further down.
    val routeTypes = routeTypes.orEmpty()
    // Each route type's value must be a valid index into VehicleType's constants, and the route
    // type's position in the protocol list is passed to the entity.
    val transitTypes = routeTypes.mapIndexed { index, routeType ->
        val vehicleType = TransitType.VehicleType.values()[routeType.routeType.value]
        TransitTypeEntity(metroId, metroRevision, language, routeType.localRouteTypeId.toString(), index,
            routeType.clientOverrideTextResourceId?.value,
            // The protocol gives a transit type no image: its icon is the app's drawable for the vehicle type.
            PersistentLocalImage("ic_transit_type_${vehicleType.iconName()}_24_on_surface", null),
            vehicleType,
            routeType.viewType?.let { TransitType.ViewType.valueOf(it.name) } ?: TransitType.ViewType.DEFAULT)
    }
    val agencies = agencies.orEmpty()
    // Absent strings become empty and an absent default location becomes LatLonE6(0, 0). Each line
    // report category is found by prefixing its protocol name with LINE_, so a category named X
    // needs a LINE_X constant, or valueOf throws.
    return MetroDataResult(
        metroInfo = MetroInfoEntity(metroId, metroRevision, language, metroAreaName.orEmpty(), "",
            timeZone.orEmpty(), Polygon(Polylon.decode(-1f, polygon.orEmpty()).points),
            defaultLocation?.let { ProtocolConverters.toLatLonE6(it) } ?: LatLonE6(0, 0),
            countryId.toString(), countryName.orEmpty(), countryCode.orEmpty(), localDayChangeTime,
            linesUserReportCategoryIds.orEmpty().map { ReportCategoryType.valueOf("LINE_" + it.name) },
            stopsUserReportCategoryIds.orEmpty().map { ReportCategoryConverter.fromCategoryType(it) }),
        templates = MetroTemplatesEntity(metroId, metroRevision, language,
            agencies.map { it.toPresentationConfig() },
            templates.orEmpty().map { it.toFrozenTemplate() }),
        transitTypes = transitTypes,
        // An agency's transit type is the metro's transit type of the agency's route type.
        agencies = agencies.map { agency ->
            val transitTypeId = routeTypes.firstOrNull { it.routeType == agency.routeType }?.localRouteTypeId
                ?: agency.routeType.value
            // When no route type matches, the agency's own route type value is used as the id: for
            // example, value 3 with no match gives transit type id 3.
            TransitAgencyEntity(metroId, metroRevision, language, agency.agencyId.toString(),
                transitTypeId.toString(), agency.agencyName.orEmpty(), toPersistentImageFromId(agency.image))
        },
        bicycleProviders = bicycleProviders.orEmpty().map {
            BicycleProviderEntity(metroId, metroRevision, language, it.providerId.toString(), it.name.orEmpty(),
                toPersistentImageFromId(it.providerImage), it.primaryColor, it.secondaryColor,
                it.isRealTimeDataSupported)
        },
    )
}

/**
 * TRAIN maps to rail, which gives ic_transit_type_rail_24_on_surface, CABLE maps to cable_car, and
 * every other constant maps to its lowercased name.
 */
private fun TransitType.VehicleType.iconName(): String = when (this) {
    TransitType.VehicleType.TRAIN -> "rail"
    TransitType.VehicleType.CABLE -> "cable_car"
    else -> name.lowercase()
}

/**
 * The agency's line text template id and image index per presentation type; a type this app does
 * not know (the protocol enum reads it as null) presents nothing.
 */
fun MVAgency.toPresentationConfig() =
    AgencyPresentationConfig(agencyId.toString(), presentationBeltaRia.orEmpty().filter { it.presentationType != null }.map {
        // The presentation type's name must match a LinePresentationType constant, or valueOf
        // throws.
        LinePresentationConfig(LinePresentationType.valueOf(it.presentationType.name),
            it.colorTemplateId.toInt(), it.textTemplateId.toString())
    })

/**
 * The separation token's condition and length become one length condition, and a null details list
 * gives no details.
 */
fun MVLineTemplate.toFrozenTemplate() = FrozenLineTextTemplate(
    lineTemplateId.toString(),
    initialToken.toConditional(),
    FrozenLengthCondition(seperationToken.condition.toLineTextProperty(), seperationToken.conditionLength),
    finalToken.toConditional(),
    detailsList.orEmpty().map { it.toLineTextProperty() },
    when (delimiterToken) {
        // Any other delimiter token becomes Space, and so does null.
        MVDelimiterToken.Dot -> Dot
        MVDelimiterToken.DirectionalArrow -> DirectionalArrow
        MVDelimiterToken.BidirectionalArrow -> BidirectionalArrow
        else -> Space
    } as LineTextDelimiter,
)
