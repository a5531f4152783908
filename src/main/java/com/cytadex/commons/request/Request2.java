package com.cytadex.commons.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.tracing.RequestTracer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request to one of the app's servers. The address is either given whole, or built from a
 * server base url and an api path, both string resources, followed by the query parameters added
 * with addParameter. A request that has a body is sent as a POST with the body that writeBody
 * writes; other requests are GETs. run() sends it and reads the answer into a new RS.
 */
@SuppressWarnings("rawtypes")
public abstract class Request2<RQ extends Request2<RQ, RS>, RS extends Response2> {

    public final Context context;
    public final Uri uri;
    public final int serverPathResId;
    public final int apiPathResId;
    public final boolean hasBody;
    public final Class<RS> responseClass;

    public final LinkedHashMap<String, String> parameters = new LinkedHashMap<>();

    /** Times the request when set. */
    @Nullable
    public RequestTracer requestTracer;

    /** Set by a request that answers itself in createLocalResponses: nothing is sent. */
    public boolean handledLocally;

    /** Set once loadResults sends the request to its server. */
    public boolean executed;

    /** Set by a request whose answer comes from getFallbackResponses after the server failed. */
    public boolean fallbackUsed;

    /** The HTTP status of the request's last answer; -1 until one came. Parsers read it after the shared reading. */
    public int responseCode = -1;

    @SuppressWarnings("unchecked")
    public Request2(Context context, Uri uri, boolean hasBody, Class responseClass) {
        this.context = context;
        this.uri = uri;
        this.serverPathResId = 0;
        this.apiPathResId = 0;
        this.hasBody = hasBody;
        this.responseClass = responseClass;
    }

    @SuppressWarnings("unchecked")
    public Request2(Context context, int serverPathResId, int apiPathResId, boolean hasBody, Class responseClass) {
        this.context = context;
        this.uri = null;
        this.serverPathResId = serverPathResId;
        this.apiPathResId = apiPathResId;
        this.hasBody = hasBody;
        this.responseClass = responseClass;
    }

    /**
     * The address that the string resource serverPathResId holds.
     */
    public static Uri buildUrl(@NonNull Context context, int serverPathResId) {
        return Uri.parse(context.getString(serverPathResId));
    }

    /**
     * Adds a query parameter; a null value removes it.
     */
    public final void addParameter(@NonNull String name, String value) {
        if (value != null) {
            parameters.put(name, value);
        } else {
            parameters.remove(name);
        }
    }

    public final void addIntParameter(int value, @NonNull String name) {
        addParameter(name, Integer.toString(value));
    }

    public final void addParameter(int value, @NonNull String name) {
        addIntParameter(value, name);
    }

    public final void addLongParameter(long value, @NonNull String name) {
        addParameter(name, Long.toString(value));
    }

    public final void appendParameter(@NonNull String name, String value) {
        addParameter(name, value);
    }

    public final void appendNumberParameter(long value, @NonNull String name) {
        addLongParameter(value, name);
    }

    /**
     * Adds a query parameter of the given value as text (an enum by its name); a null value
     * removes it.
     */
    public final void appendValueParameter(Object value, @NonNull String name) {
        addParameter(name, value != null ? String.valueOf(value) : null);
    }

    /**
     * The given address, or the server's base url followed by the api path; then the parameters.
     */
    @NonNull
    public Uri getUri() {
        Uri base = uri != null ? uri : Uri.parse(context.getString(serverPathResId)).buildUpon()
                .appendEncodedPath(Uri.encode(context.getString(apiPathResId), "/")).build();
        RequestParams queryParams = new RequestParams();
        addQueryParams(queryParams);
        if (parameters.isEmpty() && queryParams.params.isEmpty()) {
            return base;
        }
        Uri.Builder builder = base.buildUpon();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        for (Object parameter : queryParams.params.entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) parameter;
            builder.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return builder.build();
    }

    /**
     * Adds the query parameters that the request computes when its address is built, after those
     * added with addParameter.
     */
    public void addQueryParams(@NonNull RequestParams params) {
    }

    /**
     * Builds what the request sends (its body) just before it is sent.
     */
    public void prepareRequest() throws IOException, ServerException {
    }

    /** Whether the answer may be served from a cache; the base keeps none. */
    public boolean allowsCache() {
        return isCacheable();
    }

    /** Whether a request that could not reach its server may be sent once more (see perform). */
    public boolean allowsRetry() {
        return true;
    }

    /** Whether the request should outlive the screen that sent it. */
    public boolean isPersistent() {
        return false;
    }

    /**
     * The id that the request is sent and its answer cached under: the request class and its
     * address. Requests whose address does not tell them apart give their own key.
     */
    @NonNull
    public String cacheKey() {
        return getClass().getName() + "_" + getUri();
    }

    public void prepareConnection(@NonNull HttpURLConnection connection) throws IOException {
        connection.setRequestMethod(sendsBody() ? "POST" : "GET");
        connection.setDoOutput(sendsBody());
    }

    /** Whether the request is sent with a body (a POST); hasBody unless the request says otherwise. */
    public boolean sendsBody() {
        return hasBody;
    }

    public final void setRequestTracer(@Nullable RequestTracer requestTracer) {
        this.requestTracer = requestTracer;
    }

    /**
     * Sets what the request needs of the connection beside the method (headers, timeouts); called
     * after prepareConnection.
     */
    public void configureConnection(@NonNull HttpURLConnection connection) throws IOException {
    }

    /**
     * Adds the headers the request sends, after configureConnection; a null value leaves a header
     * out. The base request adds none.
     */
    public void addRequestHeaders(@NonNull RequestParams headers) {
    }

    /**
     * Sets the request's Access-Token header, after configureConnection; the base request sends none.
     */
    public void addAccessTokenHeader(@NonNull HttpURLConnection connection) throws IOException {
    }

    /**
     * Whether the answer may be kept for a later, equal request; requests that must reach the server
     * every time say false.
     */
    public boolean isCacheable() {
        return true;
    }

    /**
     * Writes the request body; called only for a request that has one.
     */
    public void writeBody(HttpURLConnection connection, BufferedOutputStream os) throws IOException {
    }

    /**
     * Sends the request and reads the answer: 2xx answers are read into the response, others fail
     * with an IOException.
     */
    /**
     * Sends the request and reads the answer, as {@link #run()}.
     */
    public RS execute() throws IOException, BadResponseException, ServerException {
        return run();
    }

    public RS run() throws IOException, BadResponseException, ServerException {
        List<RS> responses = perform();
        return responses.isEmpty() ? null : responses.get(0);
    }

    /**
     * Answers the request: with its local responses when createLocalResponses handles it, else with
     * the results loadResults gets from the server (sent once more when the server could not be
     * reached and the request allows retry), or, when that fails, with the request's fallback responses if it has any.
     */
    public List<RS> perform() throws IOException, BadResponseException, ServerException {
        List<RS> local = createLocalResponses();
        if (handledLocally) {
            return local;
        }
        try {
            try {
                return loadResults();
            } catch (IOException e) {
                if (!allowsRetry() || !RequestUtils.isConnectionError(3, e)) {
                    throw e;
                }
                return loadResults();
            }
        } catch (IOException | ServerException e) {
            List<RS> fallback = getFallbackResponses();
            if (fallback.isEmpty()) {
                throw e;
            }
            return fallback;
        }
    }

    /**
     * The answer that the request gives without its server; a request that gives one sets
     * handledLocally. The base gives none.
     */
    public List<RS> createLocalResponses() throws IOException, ServerException {
        return Collections.emptyList();
    }

    /** Sends the request to its server and reads the answer. */
    public List<RS> loadResults() throws IOException, BadResponseException, ServerException {
        executed = true;
        return Collections.singletonList(sendRequest());
    }

    /** The answer to give when the server fails; the base has none, and the failure stands. */
    public List<RS> getFallbackResponses() {
        return Collections.emptyList();
    }

    /** {@link #run()} under the other names that the requests call it by. */
    public RS getResponse() throws IOException, BadResponseException, ServerException {
        return run();
    }

    /** Sends the request to its server as it is and reads the answer (no local or fallback answer). */
    public RS sendRequest() throws IOException, BadResponseException, ServerException {
        return sendAndRead(false).get(0);
    }

    public RS executeRequest() throws IOException, BadResponseException, ServerException {
        return run();
    }

    public RS send() throws IOException, BadResponseException, ServerException {
        return run();
    }

    public RS performSingle() throws IOException, BadResponseException, ServerException {
        return run();
    }

    public RS sendAndGetResponse() throws IOException, BadResponseException, ServerException {
        return run();
    }

    public RS sendAndReadResponse() throws IOException, BadResponseException, ServerException {
        return run();
    }

    /** The tag that the request's log lines go under: its class's simple name. */
    @NonNull
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @NonNull
    public String getTag() {
        return getLogTag();
    }

    /**
     * Sends the request and reads its answer into one RS, or, when multi is set, into one RS after
     * another for as long as a 2xx body holds more (an empty body gives none).
     */
    @SuppressWarnings("unchecked")
    protected final List<RS> sendAndRead(boolean multi) throws IOException, BadResponseException, ServerException {
        RQ request = (RQ) this;
        prepareRequest();
        RequestTracer tracer = requestTracer;
        if (tracer != null) {
            tracer.onRequestStart(this);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(getUri().toString()).openConnection();
        try {
            prepareConnection(connection);
            configureConnection(connection);
            RequestParams headers = new RequestParams();
            addRequestHeaders(headers);
            for (Object header : headers.params.entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) header;
                connection.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            addAccessTokenHeader(connection);
            if (sendsBody()) {
                BufferedOutputStream os = new BufferedOutputStream(connection.getOutputStream());
                writeBody(connection, os);
                os.close();
            }
            int code = connection.getResponseCode();
            responseCode = code;
            InputStream body = RequestUtils.isSuccessCode(code) ? connection.getInputStream() : connection.getErrorStream();
            BufferedInputStream in = new BufferedInputStream(body != null ? body : new java.io.ByteArrayInputStream(new byte[0]));
            List<RS> responses = new ArrayList<>(1);
            try {
                boolean more = !multi || !RequestUtils.isSuccessCode(code) || hasMore(in);
                while (more) {
                    RS response = newResponse();
                    response.request = request;
                    response.readResponseHeaders(request, connection, in);
                    responses.add(response);
                    more = multi && hasMore(in);
                }
            } finally {
                in.close();
            }
            return responses;
        } finally {
            connection.disconnect();
            if (tracer != null) {
                tracer.onRequestEnd(this);
            }
        }
    }

    /** A new, empty response of the request's response class, for a request that answers itself. */
    public RS createResponse() {
        return newResponse();
    }

    private RS newResponse() {
        try {
            return responseClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Unable to create " + responseClass, e);
        }
    }

    private static boolean hasMore(BufferedInputStream in) throws IOException {
        in.mark(1);
        int next = in.read();
        in.reset();
        return next != -1;
    }
}
