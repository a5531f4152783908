package planner

import android.content.Context
import app.core.MetroContext
import com.cytadex.app.AppComponentImpl
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.tripplanner.TripPlannerTransportType
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo
import com.cytadex.app.GeneratedComponentApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The trip planner's configuration of the user's metro: the transport types it offers, in order.
 * Loaded as the app data part "TRIP_PLANNER_CONFIGURATION" by [Loader].
 */
class TripPlannerConfiguration(@JvmField val transportTypeInfos: List<TripPlannerTransportTypeInfo>) {

    /**
     * Takes the offered types from the trip plan preferences of the metro and revision that the
     * loaded "METRO_CONTEXT" part names: the metro's transit types, then the configured ones.
     */
    class Loader : AppDataPartLoader<Any>() {
        override fun getDependencies(context: Context): HashSet<String> = hashSetOf("METRO_CONTEXT")

        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String): Any {
            val metroInfo = (appDataManager.get("METRO_CONTEXT") as MetroContext).metroInfo
            val component = (cytadexApplication.applicationContext as GeneratedComponentApplication<*, *, *>)
                .generatedComponent() as AppComponentImpl
            val preferences = runBlocking {
                component.tripPlanPreferencesUseCase.invoke(metroInfo.metroId.toString(), metroInfo.revision.toString()).first()
            }
            return TripPlannerConfiguration(preferences.availableTransportTypeInfos.map {
                TripPlannerTransportTypeInfo(TripPlannerTransportType.valueOf(it.type.name), it.name)
            })
        }
    }
}
