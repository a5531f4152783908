package app.locate;

import app.clicks3.SearchLocationItem2;
import app.clicks3.SearchUtils;
import app.image.caption.ImageCaption;
import app.request.JsonResponse;
import app.util.TextUtilities;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.image.model.Image;
import com.cytadex.transit.LocationDescriptor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a geocode reply into a LocationDescriptor for the place the request searched for.
 */
public class GeocodeResponse extends JsonResponse<GeocodeRequest, GeocodeResponse> {

    public LocationDescriptor locationDescriptor = null;

    @Override
    public final void onJsonResponse(GeocodeRequest request, HttpURLConnection connection, JSONObject root) throws JSONException, IOException, BadResponseException {
        GeocodeRequest geocodeRequest = (GeocodeRequest) request;

        // Parse status
        String status = root.optString("status", "unknown");
        switch (status) {
            case "OK":
                SearchLocationItem2 origin = geocodeRequest.searchLocation;
                JSONArray resultArr = root.optJSONArray("results");
                JSONObject selectedResult = null;
                LocationDescriptor descriptor = null;
                // With status OK but no results, the descriptor stays null, the same as
                // ZERO_RESULTS.
                if (resultArr != null && resultArr.length() != 0) {
                    for (int resultInd = 0; resultInd < resultArr.length(); ++resultInd) {
                        JSONObject result = resultArr.getJSONObject(resultInd);
                        if (result == null) {
                            continue;
                        }

                        // Select only the first result
                        selectedResult = result;
                        break;
                    }

                    // Build the descriptor
                    if (selectedResult != null) {
                        // Only the place id and coordinates come from the reply; title, subtitle
                        // and image are copied from the search item, so the result shows as the
                        // user saw it. A missing place_id or geometry throws JSONException.
                        String id = selectedResult.getString("place_id");
                        String title = TextUtilities.toStringOrNull(origin.title);
                        List<ImageCaption> subtitle = SearchUtils.normalizeCaptions(origin.subtitleItems);
                        Image image = origin.image;

                        JSONObject geometry = selectedResult.getJSONObject("geometry");
                        JSONObject gLocation = geometry.getJSONObject("location");
                        // Coordinates come back in degrees and are converted to LatLonE6.
                        LatLonE6 latLon = LatLonE6.fromDegrees(gLocation.getDouble("lat"), gLocation.getDouble("lng"));
                        descriptor = new LocationDescriptor(
                                LocationDescriptor.LocationType.COORDINATE,
                                LocationDescriptor.SourceType.EXTERNAL,
                                null,
                                id,
                                title,
                                subtitle,
                                latLon,
                                null,
                                image,
                                null
                        );
                    }
                }
                locationDescriptor = descriptor;

                break;

            case "ZERO_RESULTS":
                // No match is a normal outcome: the descriptor is null rather than an error.
                locationDescriptor = null;
                break;

            default:
                // Any other status, such as a quota or request error, fails the request with the
                // status as the message.
                throw new IOException(status);
        }
    }
}
