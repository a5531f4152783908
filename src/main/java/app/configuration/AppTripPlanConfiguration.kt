/*
 * Fixes the trip-plan defaults: the FILTER algorithm type, future-only arrivals switched off, and
 * a nested leg-preview configuration. Equality compares all three fields, so two instances match
 * only when their nested preview configurations are equal too.
 */
package app.configuration

import com.cytadex.data.core.configuration.TripPlanAlgorithmType

class AppTripPlanConfiguration {
    val algorithmType = TripPlanAlgorithmType.FILTER
    val showOnlyFutureArrivals = false
    val legPreviewConfiguration = AppTripPlanLegPreviewConfiguration()

    override fun toString(): String {
        return "AppTripPlanConfiguration(" +
            "algorithmType=${algorithmType}, " +
            "legPreviewConfiguration=${legPreviewConfiguration}, " +
            "showOnlyFutureArrivals=$showOnlyFutureArrivals" +
            ")"
    }

    override fun equals(o: Any?): Boolean {
        if (o === null) return false
        if (o === this) return true
        if (o !is AppTripPlanConfiguration) return false
        if (algorithmType != o.algorithmType) return false
        if (showOnlyFutureArrivals != o.showOnlyFutureArrivals) return false
        return legPreviewConfiguration == o.legPreviewConfiguration
    }

    override fun hashCode(): Int {
        // The fields are folded in toString order, not declaration order, with a multiply by 31
        // between each. Equals checks the same three fields, so equal objects always hash equal.
        var result = algorithmType.hashCode()
        result *= 31
        result += legPreviewConfiguration.hashCode()
        result *= 31
        result += showOnlyFutureArrivals.hashCode()
        return result
    }
}
