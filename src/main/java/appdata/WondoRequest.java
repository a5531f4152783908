package appdata;

import android.content.Context;

import androidx.annotation.NonNull;

import app.request.JsonResponse;

import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.ServerPaths;
import com.passportparking.mobile.transit.jta.R;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Reads one of the user's Wondo lists from the app server (paths under "wondo/": no api_path
 * resource names them); the answer is the server's JSON object.
 */
public final class WondoRequest extends Request2<WondoRequest, WondoRequest.Response> {

    public WondoRequest(@NonNull Context context, @NonNull String path) {
        super(context, ServerPaths.getServerUri(context, R.string.server_path_app_server_url).buildUpon()
                .appendEncodedPath("wondo").appendEncodedPath(path).build(), false, Response.class);
    }

    public static final class Response extends JsonResponse<WondoRequest, Response> {

        public JSONObject json;

        @Override
        public void onJsonResponse(WondoRequest request, HttpURLConnection connection, JSONObject json) {
            this.json = json;
        }
    }
}
