/*
 * Groups the arrival and trip-plan settings into one root object, each built with its fixed
 * defaults. toString, equals and hashCode all delegate to these two children, so two roots are
 * equal only when both nested configurations are equal.
 */
package app.configuration

class AppConfig {
    val arrivalConfiguration = AppArrivalConfiguration()
    val tripPlanConfiguration = AppTripPlanConfiguration()

    override fun toString(): String {
        return "AppConfiguration(" +
            "arrivalConfiguration=$arrivalConfiguration, " +
            "tripPlanConfiguration=${tripPlanConfiguration}" +
            ")"
    }

    override fun equals(o: Any?): Boolean {
        if (o === null) return false
        if (o === this) return true
        if (o !is AppConfig) return false
        if (arrivalConfiguration != o.arrivalConfiguration) return false
        return tripPlanConfiguration == o.tripPlanConfiguration
    }

    override fun hashCode(): Int {
        var result = arrivalConfiguration.hashCode()
        // Multiplying by 31 before adding makes the two fields' order matter in the combined hash.
        result *= 31
        result += tripPlanConfiguration.hashCode()
        return result
    }
}
