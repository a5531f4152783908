/*
 * Builds the query parameters for the metro data request. The id and revision are always appended,
 * while the language is left out whenever isEmptyString returns true for it.
 */
package com.cytadex.data.gtfs.metrodata.remote

import com.cytadex.data.gtfs.utils.isEmptyString
import io.ktor.http.ParametersBuilder as UrlParametersBuilder

class MetroDataUrlParameters(
    private val metroAreaId: String,
    private val metroRevisionNumber: String,
    private val gtfsLanguage: String,
) : (UrlParametersBuilder) -> Unit {

    override fun invoke(parameters: UrlParametersBuilder) {
        parameters.append("metroAreaId", metroAreaId)
        parameters.append("metroRevisionNumber", metroRevisionNumber)
        if (!isEmptyString(gtfsLanguage)) {
            parameters.append("gtfsLanguage", gtfsLanguage)
        }
    }
}
