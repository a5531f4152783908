package app.locate;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ServerException;

import app.resources3.StringIds;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to a Google web API: posts the JSON of {@link #buildRequestBody()} to the address,
 * with the app's Google API key as the "key" parameter when asked; with retry, a request whose
 * connection fails is sent once more.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ApiRequest<RQ extends ApiRequest<RQ, RS>, RS extends Response2<RQ, RS>> extends Request2<RQ, RS> {

    public final boolean retry;

    public ApiRequest(Context context, Uri uri, boolean withApiKey, Class responseType, boolean retry) {
        super(context, uri, true, responseType);
        this.retry = retry;
        if (withApiKey) {
            addParameter("key", context.getString(StringIds.google_maps_key));
        }
    }

    /** The JSON that is posted; a request with no fields of its own posts an empty object. */
    @NonNull
    public JSONObject buildRequestBody() throws JSONException {
        return new JSONObject();
    }

    public void configureConnection(@NonNull HttpURLConnection connection) throws IOException {
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
    }

    @Override
    public void prepareConnection(@NonNull HttpURLConnection connection) throws IOException {
        super.prepareConnection(connection);
        configureConnection(connection);
    }

    @Override
    public void writeBody(HttpURLConnection connection, BufferedOutputStream os) throws IOException {
        try {
            os.write(buildRequestBody().toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Sends the request on the calling thread and returns the read response.
     */
    public RS executeSync() throws IOException, BadResponseException, ServerException {
        try {
            return (RS) run();
        } catch (IOException e) {
            if (!retry) {
                throw e;
            }
            return (RS) run();
        }
    }
}
