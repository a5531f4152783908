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
 * A request to a Google web API: posts the JSON of {@link #buildRequestBody()}, if any, to the address,
 * with the app's Google API key as the "key" parameter when asked; with retry, a request whose
 * connection fails is sent once more.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ApiRequest<RQ extends ApiRequest<RQ, RS>, RS extends Response2> extends Request2<RQ, RS> {

    public final boolean retry;

    public ApiRequest(Context context, Uri uri, boolean withApiKey, Class responseType, boolean retry) {
        super(context, uri, true, responseType);
        this.retry = retry;
        if (withApiKey) {
            addParameter("key", context.getString(StringIds.google_maps_key));
        }
    }

    /** The JSON that the request posts; null (the base's) sends the request without a body, as a GET. */
    public JSONObject buildRequestBody() throws JSONException {
        return null;
    }

    /** The body built for the current send (prepareRequest), or null for none. */
    private JSONObject body;

    @Override
    public void prepareRequest() throws IOException, ServerException {
        try {
            body = buildRequestBody();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    public boolean sendsBody() {
        return body != null;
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
        os.write(body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends the request on the calling thread and returns the read response.
     */
    public RS executeSync() throws IOException, BadResponseException, ServerException {
        try {
            return run();
        } catch (IOException e) {
            if (!retry) {
                throw e;
            }
            return run();
        }
    }
}
