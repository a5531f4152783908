/*
 * Describes one autocomplete call to the places endpoint. configureConnection adds a field-mask
 * header that limits the reply to the prediction fields GooglePlaceAutocompleteResponse parses.
 * buildRequestBody builds the JSON body from the query, the session token, region codes, the
 * device locale and two optional coordinates. The region list comes from configuration, or else
 * from the metro's country, and it also decides whether the locale's country is sent as
 * regionCode.
 */
package app.locate

import android.content.Context
import android.net.Uri
import app.core.MetroContext
import com.cytadex.commons.geo.LatLonE6
import config.AppConfiguration
import config.ConfigKeys
import java.net.HttpURLConnection
import java.util.Locale
import java.util.stream.Collectors
import log.Logger2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each of biasCenter and origin adds its own JSON block only when it is non-null.
 */
class GooglePlaceAutocompleteRequest(
    context: Context,
    private val configuration: AppConfiguration,
    private val metroContext: MetroContext,
    private val searchQuery: String,
    private val sessionToken: String,
    private val biasCenter: LatLonE6?,
    private val origin: LatLonE6?,
) : ApiRequest<GooglePlaceAutocompleteRequest, GooglePlaceAutocompleteResponse>(
    context,
    Uri.parse("https://places.googleapis.com/v1/places:autocomplete"),
    true,
    GooglePlaceAutocompleteResponse::class.java,
    false
) {

    override fun configureConnection(connection: HttpURLConnection) {
        super.configureConnection(connection)

        // The response parser reads placeId, structuredFormat.mainText and types with throwing
        // getters, so removing any of them from this mask makes every prediction fail to parse.
        connection.setRequestProperty(
            "X-Goog-FieldMask",
            "suggestions.placePrediction.placeId," +
                "suggestions.placePrediction.structuredFormat.mainText," +
                "suggestions.placePrediction.structuredFormat.secondaryText," +
                "suggestions.placePrediction.types," +
                "suggestions.placePrediction.distanceMeters"
        )
    }

    override fun buildRequestBody(): JSONObject {
        val requestJsonObject = JSONObject()

        requestJsonObject.put("input", searchQuery)
        requestJsonObject.put("sessionToken", sessionToken)

        var countries = configuration.get(ConfigKeys.AUTOCOMPLETE_REGION_CODES)
        // The fallback maps the metro's country to the code used here. Example: "gb" is uppercased
        // to "GB" and becomes "uk", while "de" stays "de".
        if (countries.isNullOrEmpty()) {
            val defaultCountry = metroContext.metroInfo.countryCode.uppercase()
            countries = listOf(if (defaultCountry == "GB") "uk" else defaultCountry.lowercase())
        }

        // All codes are uppercased before sending, so ["uk", "de"] goes out as ["UK", "DE"].
        val resolvedCountryCodes = countries.stream().map { it.uppercase() }.collect(Collectors.toList())
        requestJsonObject.put("includedRegionCodes", JSONArray(resolvedCountryCodes))

        val locale = Locale.getDefault()
        // When the default locale has an empty language, languageCode is left out and the body
        // carries no language.
        if (locale?.language?.isEmpty() == false) {
            requestJsonObject.put("languageCode", locale.language)
        }

        // This biases results toward a circle of fixed radius 10000.0 around biasCenter.
        if (biasCenter != null) {
            val centerJsonObject = JSONObject()
            centerJsonObject.put("latitude", biasCenter.getLatitude())
            centerJsonObject.put("longitude", biasCenter.getLongitude())

            val circleJsonObject = JSONObject()
            circleJsonObject.put("center", centerJsonObject)
            circleJsonObject.put("radius", 10000.0)

            val locationBias = JSONObject()
            locationBias.put("circle", circleJsonObject)

            requestJsonObject.put("locationBias", locationBias)
        }

        if (origin != null) {
            val originJsonObject = JSONObject()
            originJsonObject.put("latitude", origin.getLatitude())
            originJsonObject.put("longitude", origin.getLongitude())
            requestJsonObject.put("origin", originJsonObject)
        }

        // language holds the locale's country, not its language, despite its name.
        val language = locale?.country
        if (language?.isEmpty() == false) {
            val countryCode = locale.country.uppercase()
            // The lookup uses a lowercase code, e.g. "gb" becomes "uk", while resolvedCountryCodes
            // holds uppercase codes, so the check compares the uppercased form.
            val countryCodeGoogle = if (countryCode == "GB") "uk" else countryCode.lowercase()
            // Example: with locale country "GB" and resolved codes ["UK"], "uk" is sent as
            // regionCode. With locale country "FR" and the same list, no regionCode is added.
            if (resolvedCountryCodes.contains(countryCodeGoogle.uppercase())) {
                requestJsonObject.put("regionCode", countryCodeGoogle)
            }
        }

        requestJsonObject.put("includePureServiceAreaBusinesses", false)

        // This debug line logs the whole body, including the user's search text.
        Logger2.d("GooglePlaceAutocompleteRequest2", "createJsonRequestObject: requestJsonObject=$requestJsonObject")

        return requestJsonObject
    }
}
