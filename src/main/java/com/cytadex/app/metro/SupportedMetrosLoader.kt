/*
 * Loads the supported metros part locally by reaching the app's generated component and reading
 * its metro areas repository.
 */
package com.cytadex.app.metro

import android.content.Context
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.data.gtfs.metroareas.MetroAreaCountry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The SUPPORTED_METROS part: the metros that the app serves, by country (the CDN's metro areas).
 */
class SupportedMetrosLoader : AppDataPartLoader<List<MetroAreaCountry>>() {
    override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String): List<MetroAreaCountry> {
        val component = (cytadexApplication.applicationContext as CytadexAppApplication).generatedComponent() as AppComponentImpl
        // runBlocking holds the calling thread until the repository's flow emits once, and only
        // that first emission's countries are returned.
        return runBlocking { component.metroAreasRepository.metroAreaCountries.first().countries }
    }
}
