/*
 * Acts as a function that adds to or removes from a preferences object's suppressed transport
 * types, depending on enable. Kind 0 toggles the repository's whole fenteTixTransportTypes set,
 * and any other kind toggles the single TripPlanTransportType held in target.
 */
package com.cytadex.data.tripplan.preferences

class TripPlanPreferencesUpdater(private val enable: Boolean, private val target: Any, private val kind: Int = 1) : (TripPlanUserPreferences) -> TripPlanUserPreferences {
    /**
     * This is the only constructor that yields kind 0. For example, with enable false, a
     * suppressed set of {BICYCLE, SCOOTER} becomes empty.
     */
    constructor(target: DefaultTripPlanUserPreferencesRepository, enable: Boolean): this(enable, target, 0)

    override fun invoke(prefs: TripPlanUserPreferences): TripPlanUserPreferences {
        return when (kind){
            0-> {
                val repository = target as DefaultTripPlanUserPreferencesRepository
                prefs.copy(
                    suppressedTransportTypes = if (enable) prefs.suppressedTransportTypes + repository.fenteTixTransportTypes
                    else prefs.suppressedTransportTypes - repository.fenteTixTransportTypes
                )
            }

            else-> {
                // With the primary constructor, target must be a TripPlanTransportType, or this
                // cast throws.
                val transportType = target as TripPlanTransportType
                prefs.copy(
                    suppressedTransportTypes = if (enable) prefs.suppressedTransportTypes + transportType
                    else prefs.suppressedTransportTypes - transportType
                )
            }
        }
    }

}
