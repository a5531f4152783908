/*
 * Converts a metro taxi configuration response into a TaxiConfiguration, with one
 * TaxiProviderConfiguration per entry in configurations. Each provider's metadata is split into
 * app info, assets, polygons, a trip plan and the optional dashboard, FAB, popup, animation and
 * order sections, and a section stays null when its metadata block is absent. Several images are
 * required, and a null conversion throws. Unknown polygon-visibility or dashboard-visibility
 * values raise an error, so one malformed provider fails the whole parse.
 */
package com.cytadex.data.taxiconfig

import app.protocol.withFullAlpha
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.toPersistentImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.taxiconfig.model.TaxiAffiliationType
import com.cytadex.data.taxiconfig.model.TaxiAnimation
import com.cytadex.data.taxiconfig.model.TaxiAnimationConfig
import com.cytadex.data.taxiconfig.model.TaxiAnimationFormat
import com.cytadex.data.taxiconfig.model.TaxiAppInfo
import com.cytadex.data.taxiconfig.model.TaxiButtonSpec
import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import com.cytadex.data.taxiconfig.model.TaxiDashboardConfig
import com.cytadex.data.taxiconfig.model.TaxiFabConfig2 as TaxiFabConfig
import com.cytadex.data.taxiconfig.model.TaxiFabPage
import com.cytadex.data.taxiconfig.model.TaxiOrderConfig
import com.cytadex.data.taxiconfig.model.TaxiOrderExtra
import com.cytadex.data.taxiconfig.model.TaxiPolygon
import com.cytadex.data.taxiconfig.model.TaxiPolygonSettings
import com.cytadex.data.taxiconfig.model.TaxiPolygonsVisibilityAffect
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig
import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration
import com.cytadex.data.taxiconfig.model.TaxiProviderConfigurationAssets
import com.cytadex.data.taxiconfig.model.TaxiProviderConfigurationPolygons
import com.cytadex.data.taxiconfig.model.TaxiTripPlanConfig
import com.cytadex.data.taxiconfig.model.TaxiVisibility
import com.telmezo.cytadex.protocol.taxi.MVTaxiAffiliationType
import com.telmezo.cytadex.protocol.taxi.MVTaxiMetroConfigurationResponse
import com.telmezo.cytadex.protocol.taxi.MVTaxiPolygonsVisibiltyAffect
import com.telmezo.cytadex.protocol.taxi.MVTaxiVisibility
import app.core.AppConfig as AppProperties
import java.util.concurrent.TimeUnit

/**
 * Builds every provider eagerly in list order and keys the result by metroEntityId.id; associateBy
 * keeps the last provider when two entries produce the same key.
 */
fun MVTaxiMetroConfigurationResponse.parseResponse(
    metroId: String,
    appProperties: AppProperties
): TaxiConfiguration {
    val providers = configurations.map { itemConfig ->
        val metadata = itemConfig.metadata
        // taxiId is turned into a string so it can be paired with metroId as the provider's entity
        // id.
        val metroEntityId = MetroEntityId(metroId, itemConfig.taxiId.toString())
        TaxiProviderConfiguration(
            metroEntityId = metroEntityId,
            analytic = metadata.providerAnalyticName,
            paymentContext = metadata.paymentContext,
            appInfo = TaxiAppInfo(
                applicationId = metadata.androidSchema,
                deepLinkUriFormat = metadata.deepLinkUri,
                currentLocationDeepLinkUriFormat = metadata.myLocationDeepLinkUri,
                downloadUriLink = metadata.downloadLink
            ),
            assets = TaxiProviderConfigurationAssets(
                name = metadata.name,
                color = metadata.mainColor.withFullAlpha(),
                smallImage = metadata.shortImage.toPersistentImage()!!,
                image = metadata.longImage.toPersistentImage()!!,
                vehicleImage = metadata.vehicleImage.toPersistentImage()
            ),
            polygons = TaxiProviderConfigurationPolygons(
                supportedRegions = metadata.polygons?.map {
                    // Each polygon is decoded on its own and the results are collected into a set,
                    // so equal polygons collapse to one; a missing polygon list leaves
                    // supportedRegions null rather than empty.
                    TaxiPolygon(
                        polygon = Polylon.decode(-1f, it.polygon),
                        polygonSettings = TaxiPolygonSettings(
                            dashboardDeeplink = it.settings.dashboardDeepLink
                        )
                    )
                }?.toSet(),
                polygonsVisibilityAffect = when (metadata.polygonsVisibilityAffect) {
                    // A missing value is treated like NONE; any value other than NONE and
                    // VISIBLE_INSIDE throws IllegalStateException via error.
                    null,
                    MVTaxiPolygonsVisibiltyAffect.NONE -> TaxiPolygonsVisibilityAffect.NONE
                    MVTaxiPolygonsVisibiltyAffect.VISIBLE_INSIDE -> TaxiPolygonsVisibilityAffect.VISIBLE_INSIDE
                    else -> error("Illegal polygons visibility affect - ${metadata.polygonsVisibilityAffect}")
                }
            ),
            tripPlanConfig = metadata.suggestRoutes.run {
                // The trip plan is built for every provider, unlike the null-safe sections, and
                // its button shares the provider-wide CTA colors with the dashboard and popup
                // buttons.
                TaxiTripPlanConfig(
                    label = taxiPriceLabel,
                    imminentPickupTimeFormat = pickupTimeText,
                    futurePickupTimeFormat = futurePickupTimeText,
                    buttonSpec = TaxiButtonSpec(
                        text = cta,
                        textColor = metadata.ctaTextColor.withFullAlpha(),
                        backgroundColor = metadata.ctaBackgroundColor.withFullAlpha()
                    ),
                    backdropImage = backdropImage.toPersistentImage(),
                    mapMarkerImage = mapMarker.toPersistentImage()
                )
            },
            dashboardConfig = metadata.dashboard?.run {
                // host contributes only its name string to the dashboard config.
                TaxiDashboardConfig(
                    host = host.name,
                    title = title,
                    subtitle = subtitle,
                    deeplink = dashboardDeeplink,
                    visibility = when (visibility) {
                        // Only these three visibilities are accepted; any other value reaches the
                        // else branch and throws, failing the entire parse.
                        MVTaxiVisibility.ALWAYS -> TaxiVisibility.ALWAYS
                        MVTaxiVisibility.NOT_INSTALLED -> TaxiVisibility.NOT_INSTALLED
                        MVTaxiVisibility.PAYMENT_ACCOUNT_CONNECTED -> TaxiVisibility.PAYMENT_ACCOUNT_CONNECTED
                        else -> error("Unknown taxi visibility : $visibility")
                    },
                    buttonSpec = TaxiButtonSpec(
                        text = cta,
                        textColor = metadata.ctaTextColor.withFullAlpha(),
                        backgroundColor = metadata.ctaBackgroundColor.withFullAlpha()
                    )
                )
            },
            fabConfig = metadata.fab?.run {
                // Pages keep the fixed order primary, promo, secondary, and each page's icon must
                // convert to a non-null image or the !! throws.
                listOf(
                    primary,
                    promo,
                    secondary
                ).map {
                    TaxiFabPage(
                        text = it.title,
                        textColor = if (it.isTitleColorSet) {
                            it.titleColor.withFullAlpha()
                        } else {
                            null
                        },
                        backgroundImage = it.icon.toPersistentImage()!!
                    )
                }.takeIf(List<TaxiFabPage>::isNotEmpty)?.let { pages ->
                    TaxiFabConfig(
                        pages = pages,
                        visibility = if (alwaysShowFab) TaxiVisibility.ALWAYS else TaxiVisibility.NOT_INSTALLED,
                        realTimeBackgroundImage = secondary?.icon?.toPersistentImage(),
                        isRealTimeEtaSupported = shouldRequestEta
                    )
                }
            },
            popupConfig = metadata.popup?.run {
                // The popup icon is mandatory, while title, subtitle and promoCode are copied as
                // they are.
                TaxiPopupConfig(
                    title = title,
                    subtitle = subtitle,
                    promoCode = promoCode,
                    image = icon.toPersistentImage()!!,
                    buttonSpec = TaxiButtonSpec(
                        text = cta,
                        textColor = metadata.ctaTextColor.withFullAlpha(),
                        backgroundColor = metadata.ctaBackgroundColor.withFullAlpha()
                    )
                )
            },
            animationConfig = metadata.animations?.run {
                // baseUrl is kept separately from the file names, which are stored without it.
                TaxiAnimationConfig(
                    baseUrl = baseUrl,
                    animations = animations?.map {
                        // Every animation is tagged LOTTIE whatever its file name; a missing
                        // animation list becomes an empty list, not null.
                        TaxiAnimation(
                            fileName = it.fileName,
                            format = TaxiAnimationFormat.LOTTIE
                        )
                    }.orEmpty()
                )
            },
            orderConfig = metadata.orderConfig?.run {
                TaxiOrderConfig(
                    extras = extras.map {
                        // Each extra's smallIcon must convert to a non-null image, while the
                        // larger icon is optional and may be null.
                        TaxiOrderExtra(
                            id = it.id,
                            title = it.title,
                            subtitle = it.subtitle,
                            smallIcon = it.smallIcon.toPersistentImage()!!,
                            icon = it.icon?.toPersistentImage(),
                            maxQuantityAllowed = it.maxQuantityAllowed
                        )
                    }
                )
            },
            taxiAffiliationType = when (metadata.affiliationType) {
                // A null affiliation type is treated the same as NONE, so only DEEP_LINK yields a
                // deep-link affiliation.
                MVTaxiAffiliationType.DEEP_LINK -> TaxiAffiliationType.DEEP_LINK
                MVTaxiAffiliationType.NONE,
                null -> TaxiAffiliationType.NONE
            },
            orderMinPickupTimeOffset = if (metadata.isSetOrderRideFromMinimumMinutesAhead) {
                // The minute count is widened to Long before conversion; for example, 15 minutes
                // ahead gives 900000 ms.
                TimeUnit.MINUTES.toMillis(metadata.orderRideFromMinimumMinutesAhead.toLong())
            } else {
                // When the field is unset the offset is 0, meaning no minimum lead time before a
                // ride can be ordered.
                0L
            }
        )
    }.associateBy {
        it.metroEntityId.id
    }

    // The metroId passed in is stored as given, whatever metro ids the providers' entity ids
    // carry.
    return TaxiConfiguration(
        metroId = metroId,
        providers = providers
    )
}
