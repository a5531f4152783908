/*
 * Sends one authenticated request to the ETA service and returns its response or a wrapped error.
 * makeRequest runs a fixed sequence: it fetches the common headers, adds a bearer token from the
 * token repository, builds the URL with ETAUrlBuilder, then executes an AnyStatusHttpJob. Each
 * step returns at its first failure, so a header failure skips the token lookup and a token
 * failure sends no request. Failures before the network call become ETAHttpError code 900, and a
 * failure of the call itself becomes code 200.
 */
package com.belsavik.talrovo.sdk.jobs.network.eta;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.network.ETAHttpError;
import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.AnyStatusHttpJob;
import com.belsavik.talrovo.sdk.jobs.token.ETAAuthenticationTokenRepository;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

class ETAHttpJob {

    private final ETAAuthenticationTokenRepository etaAuthenticationTokenRepository;
    private final CommonHeadersProvider commonHeadersProvider;
    private final AnyStatusHttpJob.Factory plainHttpJobFactory;
    private final String host;
    private final String brandId;

    public ETAHttpJob(ETAAuthenticationTokenRepository etaAuthenticationTokenRepository,
                      CommonHeadersProvider commonHeadersProvider, AnyStatusHttpJob.Factory plainHttpJobFactory,
                      final String host, final String brandId) {
        this.etaAuthenticationTokenRepository = etaAuthenticationTokenRepository;
        this.commonHeadersProvider = commonHeadersProvider;
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.host = host;
        this.brandId = brandId;
    }

    /**
     * Wraps a failure of the HTTP job itself, keeping the underlying error in the ETAHttpError;
     * the result has no response.
     */
    private JobResult<HttpResponse> notifyHttpError(final Error error) {
        final ETAHttpError etaHttpError = new ETAHttpError(200, "Underlying network error.", error);
        return new JobResult<>(null, etaHttpError);
    }

    /**
     * Used when headers or the token cannot be obtained, that is, before any request goes out.
     */
    private JobResult<HttpResponse> notifyUnexpectedError(final Error error) {
        final ETAHttpError etaHttpError = new ETAHttpError(900, "Unexpected error.", error);
        return new JobResult<>(null, etaHttpError);
    }

    /**
     * apiVersion may be null, since the builder then uses "v1", and a null queryParams leaves out
     * the query string. requestBody must be non-null because it is encoded to UTF-8 bytes; an
     * empty string sends an empty body.
     */
    public JobResult<HttpResponse> makeRequest(
            final String apiVersion,
            final HttpMethod method,
            final String path,
            final String requestBody,
            final String queryParams) {

        // get headers without auth
        final JobResult<Map<String, String>> commonHeadersResult = commonHeadersProvider.provide();
        if (commonHeadersResult.hasFailed()) {
            return notifyUnexpectedError(commonHeadersResult.getFailure());
        }
        final Map<String, String> headers = commonHeadersResult.getSuccess();

        // get auth token from our own token repository
        final JobResult<String> etaAuthTokenResult = etaAuthenticationTokenRepository.getToken();
        if (etaAuthTokenResult.hasFailed()) {
            return notifyUnexpectedError(etaAuthTokenResult.getFailure());
        }
        final String etaAuthToken = etaAuthTokenResult.getSuccess();
        // The token is added after the common headers, so Map.put replaces any Authorization entry
        // the provider returned; a token "abc" gives "Bearer abc".
        headers.put("Authorization", "Bearer " + etaAuthToken);

        // make the HTTP call
        final String url = new ETAUrlBuilder()
                .setHostname(host)
                .setBrandId(brandId)
                .setApiVersion(apiVersion)
                .setPath(path)
                .setQueryParameters(queryParams)
                .build();
        final JobResult<HttpResponse> networkResult = plainHttpJobFactory
                .create(url, method, headers, Collections.emptyMap(), requestBody.getBytes(StandardCharsets.UTF_8))
                .execute();

        // Only a failure of the job counts as an error here; whatever response the job returns is
        // handed back without its status being checked.
        if (networkResult.hasFailed()) {
            return notifyHttpError(networkResult.getFailure());
        } else {
            final HttpResponse response = networkResult.getSuccess();
            return new JobResult<>(response, null);
        }
    }

}
