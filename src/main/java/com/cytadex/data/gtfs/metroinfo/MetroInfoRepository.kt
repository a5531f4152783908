/*
 * Declares how to look up the MetroInfo for one metro id, revision and language.
 */
package com.cytadex.data.gtfs.metroinfo

import app.metro2.MetroInfo

interface MetroInfoRepository {
    suspend fun getMetroInfo(metroId: String, metroRevision: String, metroLanguage: String): MetroInfo
}
