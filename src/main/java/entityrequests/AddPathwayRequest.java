/*
 * Describes a pathway add call. The constructor points the request at pathways/add under the app
 * server URL, and createJson turns the entity info and type into the JSON object the base class
 * asks for. The answer is read into a Response that holds only the status.
 */
package entityrequests;

import android.content.Context;

import androidx.annotation.NonNull;

import app.request.JsonRequest;

import com.cytadex.app.editing.entity.EditableEntityInfo;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ServerPaths;
import com.passportparking.mobile.transit.jta.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the name, location, active flag, note and type of a stop pathway to the app server
 * (path "pathways/add": no api_path resource names it).
 */
public final class AddPathwayRequest extends JsonRequest<AddPathwayRequest, AddPathwayRequest.Response> {

    @NonNull
    public final EditableEntityInfo entityInfo;

    public final int type;

    public AddPathwayRequest(@NonNull Context context, @NonNull EditableEntityInfo entityInfo, int type) {
        // appendEncodedPath keeps the slash in pathways/add as a path separator instead of
        // escaping it.
        super(context, ServerPaths.getServerUri(context, R.string.server_path_app_server_url).buildUpon()
                .appendEncodedPath("pathways/add").build(), true, Response.class);
        this.entityInfo = entityInfo;
        this.type = type;
    }

    @Override
    public JSONObject createJson() throws JSONException {
        JSONObject json = new JSONObject();
        // With no server id the pathwayId key is left out; otherwise the id goes out as an int.
        if (entityInfo.getServerId() != null) {
            json.put("pathwayId", entityInfo.getServerId().intValue());
        }
        json.put("name", entityInfo.getName());
        // Coordinates are integer microdegrees, so 30.332 degrees is sent as 30332000. Both keys
        // are left out when there is no location.
        if (entityInfo.getLocation() != null) {
            json.put("latE6", entityInfo.getLocation().getLatitudeE6());
            json.put("lonE6", entityInfo.getLocation().getLongitudeE6());
        }
        json.put("active", entityInfo.isActive());
        // JSONObject.put with a null value removes the key, so a null name or note is simply
        // absent from the body.
        json.put("note", entityInfo.getNote());
        // The caller's type int is sent unchanged.
        json.put("type", type);
        return json;
    }

    /** The server's answer carries nothing beyond its status. */
    public static final class Response extends Response2<AddPathwayRequest, Response> {
    }
}
