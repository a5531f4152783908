/*
 * Base for requests whose body is one JSON object sent as UTF-8 text. Subclasses override
 * createJson to build the body. writeBody obtains it through getJson, which builds it at most once
 * and caches it in the public json field, and then writes its text. prepareConnection asks for
 * uncompressed JSON and sets a JSON content type only when hasBody is true.
 */
package app.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRequest<RQ extends JsonRequest<RQ, RS>, RS extends Response2<RQ, RS>> extends Request2<RQ, RS> {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public JSONObject json;

    public JsonRequest(Context ctx, Uri uri, boolean zip, Class type) {
        super(ctx, uri, zip, type);
    }

    @Override
    public void prepareConnection(@NonNull HttpURLConnection connection) throws IOException {
        super.prepareConnection(connection);
        connection.setRequestProperty("Accept-Encoding", "identity;q=1");
        connection.setRequestProperty("Accept", "application/json");
        if (hasBody) {
            connection.setRequestProperty("Content-Type", "application/json");
        }
    }

    @Override
    public final void writeBody(HttpURLConnection connection, BufferedOutputStream os) throws IOException {
        try {
            json = getJson();
        } catch (JSONException e) {
            // JSON build errors are wrapped in IOException, the only checked type writeBody is
            // declared to throw.
            throw new IOException(e);
        }
        Writer writer = new OutputStreamWriter(os, UTF8);
        writer.write(json.toString());
        // The writer is flushed so its buffered characters reach os; it is not closed, which
        // leaves os open.
        writer.flush();
    }

    public JSONObject createJson() throws JSONException {
        // Returns null by default; subclasses override this to supply the body.
        return null;
    }

    //// private

    private JSONObject getJson() throws JSONException {
        // Locking on this keeps two callers from both seeing null and building the body twice.
        synchronized (this) {
            if (json == null) {
                json = createJson();
            }
            return json;
        }
    }

    @NonNull
    @Override
    public final String toString() {
        // Shows the cached body, or an empty string before writeBody has built one.
        return json != null ? json.toString() : "";
    }
}
