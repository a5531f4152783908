/*
 * Contract for loading the language data of one metro revision.
 */
package com.cytadex.data.gtfs.metrolanguage

import app.metro2.MetroLanguageData

interface MetroLanguageDataRepository {

    suspend fun getMetroLanguageData(metroId: String, metroRevision: String): MetroLanguageData

}
