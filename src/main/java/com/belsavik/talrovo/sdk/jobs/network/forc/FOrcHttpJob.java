/*
 * Each request runs the same fixed steps in order: collect the common headers, get a token, merge
 * them into one header map, build the URL, execute the HTTP job and decode the body. Both
 * makeRequest overloads share that path; the body-less one passes an empty array. Calls share no
 * state beyond the constructor's collaborators, so each call fetches headers and a token afresh.
 */
package com.belsavik.talrovo.sdk.jobs.network.forc;

import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a request to the payment orchestration service of the brand's host
 * ({@code https://host/edge/forc/<path>}), authorised with the brand's MPG token, and gives the
 * reply's body as text.
 */
public class FOrcHttpJob {

    private final GetTokenJob getTokenJob;
    private final CommonHeadersProvider commonHeadersProvider;
    private final PlainHttpJob.Factory plainHttpJobFactory;
    private final String hostname;
    /**
     * Selects the URL scheme: true gives https and false gives http.
     */
    private final boolean encryptionEnabled;

    public FOrcHttpJob(
            final GetTokenJob getTokenJob,
            final CommonHeadersProvider commonHeadersProvider,
            final PlainHttpJob.Factory plainHttpJobFactory,
            final String hostname,
            final boolean encryptionEnabled) {
        this.getTokenJob = getTokenJob;
        this.commonHeadersProvider = commonHeadersProvider;
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.hostname = hostname;
        this.encryptionEnabled = encryptionEnabled;
    }

    /**
     * Header and token failures stop the request and are returned as they came, as are network
     * failures.
     */
    public JobResult<String> makeRequest(
            final HttpMethod method,
            final String path,
            final Map<String, String> queryParams) {
        // The empty body means the overload below adds no Content-Type header.
        return makeRequest(method, path, queryParams, new byte[0]);
    }

    /**
     * The same request with a body, sent as JSON.
     */
    public JobResult<String> makeRequest(
            final HttpMethod method,
            final String path,
            final Map<String, String> queryParams,
            final byte[] body) {
        final JobResult<Map<String, String>> commonHeadersResult = commonHeadersProvider.provide();
        if (commonHeadersResult.hasFailed()) {
            return new JobResult<>(null, commonHeadersResult.getFailure());
        }
        final JobResult<String> tokenResult = getTokenJob.getMPGToken();
        if (tokenResult.hasFailed()) {
            return new JobResult<>(null, tokenResult.getFailure());
        }
        // Copying into a new map leaves the provider's map untouched when Authorization and
        // Content-Type are added. A common header with either name is replaced.
        final Map<String, String> headers = new HashMap<>(commonHeadersResult.getSuccess());
        headers.put("Authorization", "Bearer " + tokenResult.getSuccess());
        // Only a non-empty body is labelled as JSON, so a body-less GET carries no Content-Type.
        if (body.length > 0) {
            headers.put("Content-Type", "application/json");
        }

        // A slash is inserted only when the path lacks one, so with hostname h both "purchase" and
        // "/purchase" end in h/edge/forc/purchase, and an empty path ends in /edge/forc/.
        final String url = (encryptionEnabled ? "https" : "http") + "://" + hostname + "/edge/forc"
                + (path.startsWith("/") ? "" : "/") + path;
        final JobResult<HttpResponse> result = plainHttpJobFactory
                .create(url, method, headers, queryParams, body)
                .execute();
        // Only a failed job result becomes a failure here; any response the job returns as a
        // success is decoded without a status check.
        if (result.hasFailed()) {
            return new JobResult<>(null, result.getFailure());
        }
        return new JobResult<>(
                new String(result.getSuccess().getResponseBody(), StandardCharsets.UTF_8), null);
    }
}
