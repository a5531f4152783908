/*
 * Turns an autocomplete JSON reply into SearchLocationItem2 entries and stores them in
 * suggestions, keeping the reply's order. onJsonResponse fills suggestions, and it must run before
 * suggestions is read, because the lateinit property throws until it is assigned. Each prediction
 * gets a title with the matched ranges in bold, an optional description, an icon chosen from its
 * types, and a distance.
 */
package app.locate

import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import app.clicks3.SearchLocationItem2
import app.clicks3.SearchResultFactory
import app.clicks3.SearchUtils
import app.request.JsonResponse
import com.cytadex.search.SearchAction
import java.net.HttpURLConnection
import org.json.JSONObject

class GooglePlaceAutocompleteResponse : JsonResponse<GooglePlaceAutocompleteRequest, GooglePlaceAutocompleteResponse>() {

    lateinit var suggestions: List<SearchLocationItem2>

    override fun onJsonResponse(
        request: GooglePlaceAutocompleteRequest,
        connection: HttpURLConnection,
        jsonObject: JSONObject
    ) {
        // When the suggestions array is absent, suggestions becomes an empty list rather than
        // staying unassigned.
        val suggestions = jsonObject.optJSONArray("suggestions")

        this.suggestions = if (suggestions == null) {
            emptyList()
        } else {
            val length = suggestions.length()
            val result = mutableListOf<SearchLocationItem2>()

            for (i in 0 until length) {
                val suggestion = suggestions.getJSONObject(i)
                // Entries without a placePrediction are skipped, so the list can be shorter than
                // the reply array.
                if (suggestion.has("placePrediction")) {
                    val placePrediction = suggestion.getJSONObject("placePrediction")

                    // placeId, structuredFormat, mainText and its text are read with throwing
                    // getters. If one prediction lacks any of them, a JSONException ends the whole
                    // parse.
                    val placeId = placePrediction.getString("placeId")
                    val resultType = SearchResultFactory.parseType(placePrediction)

                    val mainText = placePrediction.getJSONObject("structuredFormat").getJSONObject("mainText")
                    val title = mainText.getString("text")

                    val matches = mainText.optJSONArray("matches")
                    // With no matches array, the title stays a plain String with no spans.
                    val titleCharSequence: CharSequence = if (matches == null) {
                        title
                    } else {
                        val ch: CharSequence = SpannableString(title)
                        val length2 = matches.length()

                        for (i2 in 0 until length2) {
                            val match = matches.optJSONObject(i2)
                            if (match != null) {
                                // Example: title "Main Street" with startOffset 0 and endOffset 4
                                // bolds "Main". A missing startOffset defaults to the beginning of
                                // the title.
                                val startOffset = match.optInt("startOffset", 0)
                                val endOffset = match.optInt("endOffset", -1)

                                // Matches without an end offset are not highlighted
                                if (endOffset != -1) {
                                    (ch as SpannableString).setSpan(
                                        CharacterStyle.wrap(SearchUtils.boldSpan),
                                        startOffset,
                                        endOffset,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }

                        ch
                    }

                    // secondaryText is optional, so description is null when it is missing.
                    val secondaryText = placePrediction.getJSONObject("structuredFormat")
                        .optJSONObject("secondaryText")

                    val description = secondaryText?.getString("text")
                    // types is required here, and a missing array throws.
                    val image = SearchResultFactory.parsePlaceIcon(placePrediction.getJSONArray("types"))
                    // When distanceMeters is missing, distance is -1.
                    val distance = placePrediction.optInt("distanceMeters", -1)

                    result.add(
                        SearchLocationItem2(
                            "google_place_autocomplete",
                            placeId,
                            resultType,
                            image,
                            titleCharSequence,
                            description,
                            SearchAction.COPY,
                            distance
                        )
                    )
                }
            }

            // toList hands out a read-only copy of the mutable working list.
            result.toList()
        }
    }
}
