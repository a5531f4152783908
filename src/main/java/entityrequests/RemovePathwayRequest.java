/*
 * Sends one pathway id to the app server as a JSON object. The constructor fixes the target URI
 * from the app server base address and keeps the id. createJson reads that id later to build the
 * body. The reply is the empty Response type.
 */
package entityrequests;

import android.content.Context;

import androidx.annotation.NonNull;

import app.request.JsonRequest;

import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ServerPaths;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the app server to remove a stop pathway (path "pathways/remove": no api_path resource
 * names it).
 */
public final class RemovePathwayRequest extends JsonRequest<RemovePathwayRequest, RemovePathwayRequest.Response> {

    @NonNull
    public final ServerId pathwayId;

    public RemovePathwayRequest(@NonNull Context context, @NonNull ServerId pathwayId) {
        // appendEncodedPath adds the path as it stands, so its slash is kept rather than escaped.
        super(context, ServerPaths.getServerUri(context, R.string.server_path_app_server_url).buildUpon()
                .appendEncodedPath("pathways/remove").build(), true, Response.class);
        this.pathwayId = pathwayId;
    }

    @Override
    public JSONObject createJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The id goes as its int value, so an id of 42 gives {"pathwayId":42}.
        json.put("pathwayId", pathwayId.intValue());
        return json;
    }

    /** The server's answer carries nothing beyond its status. */
    public static final class Response extends Response2<RemovePathwayRequest, Response> {
    }
}
