/*
 * Describes a stop edit call. The constructor aims the request at stops/edit under the app server
 * URL, and createJson sends the stop's server id with its name, location, active flag and note.
 * The answer is read into a Response that holds only the status.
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
 * Sends the edited name, location, active flag and note of a stop to the app server
 * (path "stops/edit": no api_path resource names it).
 */
public final class EditStopRequest extends JsonRequest<EditStopRequest, EditStopRequest.Response> {

    @NonNull
    public final EditableEntityInfo entityInfo;

    public EditStopRequest(@NonNull Context context, @NonNull EditableEntityInfo entityInfo) {
        // The path is appended already encoded, so stops/edit keeps its slash.
        super(context, ServerPaths.getServerUri(context, R.string.server_path_app_server_url).buildUpon()
                .appendEncodedPath("stops/edit").build(), true, Response.class);
        this.entityInfo = entityInfo;
    }

    @Override
    public JSONObject createJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Unlike the pathway requests, stopId is always written. The entity must have a server id,
        // or calling intValue throws a NullPointerException.
        json.put("stopId", entityInfo.getServerId().intValue());
        json.put("name", entityInfo.getName());
        // A location adds integer microdegrees, for example 30.332 degrees as 30332000. Without
        // one, neither coordinate key is sent.
        if (entityInfo.getLocation() != null) {
            json.put("latE6", entityInfo.getLocation().getLatitudeE6());
            json.put("lonE6", entityInfo.getLocation().getLongitudeE6());
        }
        json.put("active", entityInfo.isActive());
        // A null name or note is dropped from the body, because JSONObject.put removes a key given
        // null.
        json.put("note", entityInfo.getNote());
        return json;
    }

    /** The server's answer carries nothing beyond its status. */
    public static final class Response extends Response2<EditStopRequest, Response> {
    }
}
