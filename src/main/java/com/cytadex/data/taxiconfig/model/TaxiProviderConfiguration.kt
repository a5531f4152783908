/*
 * Gathers everything one taxi provider needs and serialises it as one record. That covers its
 * metro entity id, analytics string and payment context, its app info, assets, polygons and trip
 * plan, and the optional dashboard, fab, popup, animation and order configs. Encode writes the
 * fourteen fields in declaration order and hands each nested type to that type's own coder. Decode
 * reads them back in that same order, so a field that is added or moved must change both methods
 * at the same position. Required nested parts are written directly, while the five nullable
 * configs go through writeObject and readObject.
 */
package com.cytadex.data.taxiconfig.model

import com.cytadex.core.model.metro.MetroEntityId
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiProviderConfiguration(
    val metroEntityId: MetroEntityId,
    val analytic: String,
    val paymentContext: String?,
    val appInfo: TaxiAppInfo,
    val assets: TaxiProviderConfigurationAssets,
    val polygons: TaxiProviderConfigurationPolygons,
    val tripPlanConfig: TaxiTripPlanConfig,
    val dashboardConfig: TaxiDashboardConfig?,
    val fabConfig: TaxiFabConfig2?,
    val popupConfig: TaxiPopupConfig?,
    val animationConfig: TaxiAnimationConfig?,
    val orderConfig: TaxiOrderConfig?,
    val taxiAffiliationType: TaxiAffiliationType,
    val orderMinPickupTimeOffset: Long
) {
    class TaxiProviderConfigurationCoder(version: Int, clazz: Class<*>) : AbstractCoder<Any>(version, clazz) {

        /**
         * Returns true for version 0 only, the version CODER is created with.
         */
        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        override fun decode(`in`: Reader, version: Int): Any {
            val metroEntityId = MetroEntityId.ADAPTER.read(`in`) as MetroEntityId
            val analytic = `in`.readNonNullString()
            val paymentContext = `in`.readNullableString()
            val appInfo = TaxiAppInfo.codec.read(`in`) as TaxiAppInfo
            val assets = TaxiProviderConfigurationAssets.CODER.read(`in`) as TaxiProviderConfigurationAssets
            val polygons = TaxiProviderConfigurationPolygons.CODER.read(`in`) as TaxiProviderConfigurationPolygons
            val tripPlanConfig = TaxiTripPlanConfig.CODER.read(`in`) as TaxiTripPlanConfig
            // From here through orderConfig, each optional config is read with readObject. This
            // pairs with the writeObject calls that encode uses for these nullable fields.
            val dashboardConfig = `in`.readObject(TaxiDashboardConfig.CODER)
            val fabConfig = `in`.readObject(TaxiFabConfig2.CODER)
            val popupConfig = `in`.readObject(TaxiPopupConfig.CODER) as TaxiPopupConfig?
            val animationConfig = `in`.readObject(TaxiAnimationConfig.codec)
            val orderConfig = `in`.readObject(TaxiOrderConfig.CODER)
            val taxiAffiliationType = TaxiAffiliationType.CODER.read(`in`) as TaxiAffiliationType
            // The pickup time offset is the last value in the record: a raw long that pairs with
            // writeLong at the end of encode.
            val orderMinPickupTimeOffset = `in`.readLong()

            return TaxiProviderConfiguration(
                metroEntityId, analytic, paymentContext, appInfo, assets, polygons, tripPlanConfig, dashboardConfig,
                fabConfig, popupConfig, animationConfig, orderConfig, taxiAffiliationType, orderMinPickupTimeOffset
            )
        }

        override fun encode(obj: Any, out: DataOutput) {
            val config = obj as TaxiProviderConfiguration

            out.writeNonNullObject(config.metroEntityId, MetroEntityId.ADAPTER)
            out.writeString(config.analytic)
            out.writeNullableString(config.paymentContext)
            out.writeNonNullObject(config.appInfo, TaxiAppInfo.codec)
            TaxiProviderConfigurationAssets.CODER.write(config.assets, out)
            TaxiProviderConfigurationPolygons.CODER.write(config.polygons, out)
            TaxiTripPlanConfig.CODER.write(config.tripPlanConfig, out)
            // The five nullable configs are written with writeObject so that a null value can be
            // stored. Decode reads them back with readObject in this same order: dashboard, fab,
            // popup, animation, order.
            out.writeObject(config.dashboardConfig, TaxiDashboardConfig.CODER)
            out.writeObject(config.fabConfig, TaxiFabConfig2.CODER)
            out.writeObject(config.popupConfig, TaxiPopupConfig.CODER)
            out.writeObject(config.animationConfig, TaxiAnimationConfig.codec)
            out.writeObject(config.orderConfig, TaxiOrderConfig.CODER)
            TaxiAffiliationType.CODER.write(config.taxiAffiliationType, out)
            out.writeLong(config.orderMinPickupTimeOffset)
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiProviderConfigurationCoder(0, TaxiProviderConfiguration::class.java)
    }
}
