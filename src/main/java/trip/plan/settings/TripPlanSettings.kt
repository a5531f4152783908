/*
 * Gathers the trip planner's configuration keys in one object: each entry names a configuration
 * property and a default, and its subclass turns raw property values or protocol enums into
 * app-side trip plan types. The enum-backed keys supply fromEnum, which returns null for protocol
 * values with no app counterpart, while realTimeRange and transportTypes read several properties
 * at once in their own parse methods.
 */
package trip.plan.settings

import app.config.values.ConfigValue
import app.config.values.EnumConfig
import app.config.values.IntListConfig
import app.config.values.TripPlanOptionConfig
import com.cytadex.data.configuration.ConfigurationKey
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.data.tripplan.preferences.TripPlanWalkingType
import com.telmezo.cytadex.protocol.conf.MVTripPlanOption
import com.telmezo.cytadex.protocol.tripplanner.MVSectionSortType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanWalkingPreference
import kotlin.enums.EnumEntries

object TripPlanSettings {
    /**
     * Defaults to no walking preferences; only slow walking and a maximum walking time have app
     * counterparts.
     */
    val walkingPreferenceType = WalkingPreferenceSetting("TRIP_PLANNER_WALKING_PREFERENCE_TYPES", MVTripPlanWalkingPreference.entries, emptyList())
    /**
     * The default lists fastest, least walking and least transfers, in that order.
     */
    val tripPlannerOptions = TripPlanOptionSetting(
        "TRIP_PLANNER_OPTIONS",
        MVTripPlanOption.entries,
        listOf(TripPlanRouteType.FASTEST, TripPlanRouteType.LEAST_WALKING, TripPlanRouteType.LEAST_TRANSFERS),
    )
    val transportTypes = TransportTypesSetting(emptySet())
    /**
     * The default offers walking limits from 2 to 16 minutes in steps of 2.
     */
    val maxWalkingMinutes = IntListConfig("TRIP_PLANNER_MAX_WALKING_MINUTES", listOf(2, 4, 6, 8, 10, 12, 14, 16))
    val tripPlannerSortTypes = TripPlanSortTypeSetting("TRIP_PLANNER_SORT_TYPES", MVSectionSortType.entries, emptyList())
    /**
     * Its default is null, so readers of this key have to handle the absence of a sort type.
     */
    val defaultTripPlanSortType = DefaultSortTypeSetting("defaultTripPlanSortType", null)
    /**
     * The default range is -15..30, in minutes going by the property names.
     */
    val realTimeRange = object : ConfigurationKey<LongRange>(-15L..30L) {
        // Both bounds must be present and ordered: MIN_MINUTES_REAL_TIME_RANGE=-10 with
        // MAX_MINUTES_REAL_TIME_RANGE=20 gives -10..20, a missing bound or min greater than max
        // makes check throw IllegalStateException, and a non-numeric value makes toLong throw
        // NumberFormatException.
        override fun parse(properties: Map<String, String>): LongRange {
            val min = properties["MIN_MINUTES_REAL_TIME_RANGE"]?.toLong()
            val max = properties["MAX_MINUTES_REAL_TIME_RANGE"]?.toLong()
            checkNotNull(min)
            checkNotNull(max)
            check(min <= max)
            return min..max
        }
    }
    val routeTypeOption = TripPlanRouteTypeMapper(MVTripPlanOption.entries)

    class WalkingPreferenceSetting(name: String, entries: EnumEntries<MVTripPlanWalkingPreference>, defaultValue: List<TripPlanWalkingType>) : EnumConfig<MVTripPlanWalkingPreference, TripPlanWalkingType>(name, entries, defaultValue) {
        // Protocol values other than these two map to null.
        override fun fromEnum(item: MVTripPlanWalkingPreference): TripPlanWalkingType? {
            return when (item) {
                MVTripPlanWalkingPreference.SLOW_WALKING -> TripPlanWalkingType.SLOW_WALKING
                MVTripPlanWalkingPreference.MAX_WALKING_TIME -> TripPlanWalkingType.MAX_WALKING_MINUTES
                else -> null
            }
        }
    }

    class TripPlanOptionSetting(name: String, entries: EnumEntries<MVTripPlanOption>, defaultValue: List<TripPlanRouteType>) : EnumConfig<MVTripPlanOption, TripPlanRouteType>(name, entries, defaultValue) {
        /**
         * Maps the three route options one to one; any other protocol value maps to null.
         */
        override fun fromEnum(item: MVTripPlanOption): TripPlanRouteType? = when (item) {
            MVTripPlanOption.LEAST_WALKING -> TripPlanRouteType.LEAST_WALKING
            MVTripPlanOption.FASTEST -> TripPlanRouteType.FASTEST
            MVTripPlanOption.LEAST_TRANSFERS -> TripPlanRouteType.LEAST_TRANSFERS
            else -> null
        }
    }

    class TransportTypesSetting(defaultValue: Set<TripPlanTransportType>) : ConfigurationKey<Set<TripPlanTransportType>>(defaultValue) {
        override fun parse(properties: Map<String, String>): Set<TripPlanTransportType> {
            // Several flags map to the same type and the set keeps one copy in first-added order:
            // IS_PRIVATE_BIKE_SUPPORTED=1 and IS_DOCKLESS_SCOOTERS_SUPPORTED=1 give [BICYCLE,
            // SCOOTER]. Only the exact string "1" turns a flag on; absent keys or other values
            // leave it off, so no enabled flags yield an empty set. Capacity is the entry count
            // because the set can never hold more.
            val result = LinkedHashSet<TripPlanTransportType>(TripPlanTransportType.entries.size)
            if ("1" == properties["IS_PRIVATE_BIKE_SUPPORTED"]) result += TripPlanTransportType.BICYCLE
            if ("1" == properties["IS_BIKE_SHARING_SUPPORT"]) result += TripPlanTransportType.BICYCLE
            if ("1" == properties["IS_DOCKLESS_BIKES_SUPPORTED"]) result += TripPlanTransportType.BICYCLE
            if ("1" == properties["IS_DOCKLESS_KICK_SCOOTERS_SUPPORTED"]) result += TripPlanTransportType.SCOOTER
            if ("1" == properties["IS_DOCKLESS_SCOOTERS_SUPPORTED"]) result += TripPlanTransportType.SCOOTER
            if ("1" == properties["IS_DOCKLESS_MOPED_SUPPORTED"]) result += TripPlanTransportType.MOPED
            if ("1" == properties["IS_DOCKLESS_CAR_SUPPORTED"]) result += TripPlanTransportType.CAR
            if ("1" == properties["IS_PERSONAL_CAR_SUPPORTED"]) result += TripPlanTransportType.PERSONAL_CAR
            return result
        }
    }

    class TripPlanRouteTypeMapper(entries: EnumEntries<MVTripPlanOption>) : TripPlanOptionConfig<MVTripPlanOption, TripPlanRouteType>(entries) {
        /**
         * The when has no else branch, so it has to cover every MVTripPlanOption entry and this
         * mapping never returns null.
         */
        override fun fromEnum(item: MVTripPlanOption): TripPlanRouteType? = when (item) {
            MVTripPlanOption.LEAST_TRANSFERS -> TripPlanRouteType.LEAST_TRANSFERS
            MVTripPlanOption.LEAST_WALKING -> TripPlanRouteType.LEAST_WALKING
            MVTripPlanOption.FASTEST -> TripPlanRouteType.FASTEST
        }
    }

    class TripPlanSortTypeSetting(name: String, entries: EnumEntries<MVSectionSortType>, defaultValue: List<TripPlanSection.SortType>) : EnumConfig<MVSectionSortType, TripPlanSection.SortType>(name, entries, defaultValue) {
        /**
         * CO2 maps to EMISSION, the only renamed entry; other protocol values map to null.
         */
        override fun fromEnum(item: MVSectionSortType): TripPlanSection.SortType? = when (item) {
            MVSectionSortType.NO_CLIENT_SORTING -> TripPlanSection.SortType.NO_CLIENT_SORTING
            MVSectionSortType.DURATION -> TripPlanSection.SortType.DURATION
            MVSectionSortType.PRICE -> TripPlanSection.SortType.PRICE
            MVSectionSortType.CO2 -> TripPlanSection.SortType.EMISSION
            MVSectionSortType.LEAST_WALKING -> TripPlanSection.SortType.LEAST_WALKING
            MVSectionSortType.LEAST_TRANSFERS -> TripPlanSection.SortType.LEAST_TRANSFERS
            MVSectionSortType.EARLIEST_DEPARTURE -> TripPlanSection.SortType.EARLIEST_DEPARTURE
            MVSectionSortType.EARLIEST_ARRIVAL -> TripPlanSection.SortType.EARLIEST_ARRIVAL
            else -> null
        }
    }

    class DefaultSortTypeSetting(name: String, defaultValue: TripPlanSection.SortType?) : ConfigValue<TripPlanSection.SortType?>(name, defaultValue) {
        /**
         * valueOf accepts only an exact enum name and throws IllegalArgumentException for any
         * other string, such as a lowercase name; known names without an app counterpart return
         * null.
         */
        override fun parseValue(value: String): TripPlanSection.SortType? = when (MVSectionSortType.valueOf(value)) {
            MVSectionSortType.NO_CLIENT_SORTING -> TripPlanSection.SortType.NO_CLIENT_SORTING
            MVSectionSortType.DURATION -> TripPlanSection.SortType.DURATION
            MVSectionSortType.PRICE -> TripPlanSection.SortType.PRICE
            MVSectionSortType.CO2 -> TripPlanSection.SortType.EMISSION
            MVSectionSortType.LEAST_WALKING -> TripPlanSection.SortType.LEAST_WALKING
            MVSectionSortType.LEAST_TRANSFERS -> TripPlanSection.SortType.LEAST_TRANSFERS
            MVSectionSortType.EARLIEST_DEPARTURE -> TripPlanSection.SortType.EARLIEST_DEPARTURE
            MVSectionSortType.EARLIEST_ARRIVAL -> TripPlanSection.SortType.EARLIEST_ARRIVAL
            else -> null
        }
    }
}
