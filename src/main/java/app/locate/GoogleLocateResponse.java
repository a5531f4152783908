package app.locate;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.BadResponseException;

import app.request.JsonResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the position from a geolocation reply; location stays null when the reply has no
 * "location" object.
 */
public class GoogleLocateResponse extends JsonResponse<GoogleLocateRequest, GoogleLocateResponse> {

    public LatLonE6 location = null;

    @Override
    public final void onJsonResponse(GoogleLocateRequest request, HttpURLConnection connection, JSONObject root) throws JSONException, IOException, BadResponseException {
        GoogleLocateRequest locateRequest = (GoogleLocateRequest) request;

        JSONObject locationInfo = root.optJSONObject("location");
        if (locationInfo != null) {
            // The values are in degrees despite the names and are converted to E6 below; a missing
            // lat or lng throws JSONException.
            double latE6 = locationInfo.getDouble("lat");
            double longE6 = locationInfo.getDouble("lng");

            location = LatLonE6.fromDegrees(latE6, longE6);
        }
    }
}
