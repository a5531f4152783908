package entityrequests;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.request.JsonRequest;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ServerPaths;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the app server to remove a stop, with the user's location when one is known
 * (path "stops/remove": no api_path resource names it).
 */
public final class RemoveStopRequest extends JsonRequest<RemoveStopRequest, RemoveStopRequest.Response> {

    @NonNull
    public final ServerId stopId;

    @Nullable
    public final LatLonE6 userLocation;

    public RemoveStopRequest(@NonNull Context context, @NonNull ServerId stopId, @Nullable LatLonE6 userLocation) {
        super(context, ServerPaths.getServerUri(context, R.string.server_path_app_server_url).buildUpon()
                .appendEncodedPath("stops/remove").build(), true, Response.class);
        this.stopId = stopId;
        this.userLocation = userLocation;
    }

    @Override
    public JSONObject createJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("stopId", stopId.intValue());
        if (userLocation != null) {
            json.put("latE6", userLocation.getLatitudeE6());
            json.put("lonE6", userLocation.getLongitudeE6());
        }
        return json;
    }

    /** The server's answer carries nothing beyond its status. */
    public static final class Response extends Response2<RemoveStopRequest, Response> {
    }
}
