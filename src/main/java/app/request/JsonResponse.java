/*
 * Base for responses whose body is a single JSON object. readBody takes the charset from the
 * Content-Type header, reads the whole stream as text and parses it. It then passes the object to
 * onJsonResponse, which subclasses override. Parse and encoding failures surface as
 * BadResponseException.
 */
package app.request;

import androidx.annotation.NonNull;

import app.io.FileUtils;
import app.util.MediaType;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponse<RQ extends Request2<RQ, RS>, RS extends JsonResponse<RQ, RS>> extends Response2<RQ, RS> {

    @Override
    public final void readBody(RQ request, HttpURLConnection connection, BufferedInputStream is) throws IOException, BadResponseException {
        try {
            String contentType = connection.getContentType();
            MediaType mediaType = contentType != null ? MediaType.parse(contentType) : null;
            // A missing Content-Type header falls back to utf-8; otherwise the media type's
            // getCharset decides, with utf-8 passed as its default.
            final String charset = mediaType != null ? mediaType.getCharset("utf-8") : "utf-8";
            Reader reader = new InputStreamReader(is, charset);
            // The whole body is read into memory before parsing, so a truncated stream shows up as
            // a JSONException.
            final String json = new String(FileUtils.readChars(reader));
            onJsonResponse(request, connection, new JSONObject(json));
        } catch (ParseException | UnsupportedEncodingException | JSONException e) {
            throw new BadResponseException(e);
        }
    }

    /**
     * Does nothing by default, so the parsed object is discarded unless a subclass overrides this.
     */
    public void onJsonResponse(RQ request, HttpURLConnection connection, JSONObject json) throws JSONException, IOException, BadResponseException {
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
