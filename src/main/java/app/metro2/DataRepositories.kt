/*
 * Groups the GTFS-backed repositories and the GtfsBridge helper behind one interface, so a caller
 * receives all four data sources through a single dependency.
 */
package app.metro2

import com.cytadex.data.gtfs.metrolanguage.MetroLanguageDataRepository
import com.cytadex.data.gtfs.transitstop.TransitStopRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import com.cytadex.data.gtfs.utils.GtfsBridge

interface DataRepositories {

    val transitStopRepository: TransitStopRepository

    val metroLanguageRepository: MetroLanguageDataRepository

    val userPreferencesRepository: GtfsUserPreferencesRepository

    val gtfsUtils: GtfsBridge
}
