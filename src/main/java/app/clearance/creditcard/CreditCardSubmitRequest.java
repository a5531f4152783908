/*
 * Sends a filled card template as a JSON body to the provider's URL and gets the reply parsed by
 * CreditCardResponseParser, which yields the token.
 */
package app.clearance.creditcard;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.request.JsonRequest;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreditCardSubmitRequest extends JsonRequest<CreditCardSubmitRequest, CreditCardResponseParser> {
    @NonNull
    public final String payload;

    public CreditCardSubmitRequest(@NonNull Context context, @NonNull String url, @NonNull String payload) {
        super(context, Uri.parse(url), true, CreditCardResponseParser.class);

        this.payload = payload;
    }

    @Override
    public final void configureConnection(@NonNull HttpURLConnection connection) throws IOException {
        // The base configuration runs first, so the headers below replace any value it set under
        // the same names, because setRequestProperty overwrites.
        super.configureConnection(connection);

        connection.setRequestProperty("api-version", "");
        connection.setRequestProperty("x-client-user-agent", "");
        connection.setRequestProperty("x-client-ip-address", "");
        connection.setRequestProperty("Content-Encoding", "");
    }

    @Nullable
    @Override
    public final JSONObject createJson() throws JSONException {
        // The payload is parsed again here, so a filled template that is not valid JSON fails with
        // JSONException.
        return new JSONObject(payload);
    }
}
