/*
 * Fetches an access token for a named service through the broker tokens client. getETAToken and
 * getMPGToken differ only in the service name passed to the request factory. getTokenForService
 * builds the request, runs the client's HTTP job and takes the token from the response body.
 * Failures come back inside the JobResult as a TokenError.
 */
package com.belsavik.talrovo.sdk.jobs.token;

import com.belsavik.talrovo.sdk.api.broker.token.TokensClient;
import com.belsavik.talrovo.sdk.error.token.TokenError;
import com.belsavik.talrovo.sdk.internal.models.token.TokensRequest;
import com.belsavik.talrovo.sdk.internal.models.token.TokensResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;

import java.net.HttpURLConnection;

public class GetTokenJob {

    private final TokensRequest.Factory tokensRequestFactory;
    private final TokensClient tokensClient;

    public GetTokenJob(
        final TokensRequest.Factory tokensRequestFactory,
        final TokensClient tokensClient) {
        this.tokensRequestFactory = tokensRequestFactory;
        this.tokensClient = tokensClient;
    }

    public JobResult<String> getETAToken() {
        return getTokenForService("eta");
    }

    public JobResult<String> getMPGToken() {
        return getTokenForService("mpg");
    }

    private JobResult<String> getTokenForService(final String service) {
        final TokensRequest tokensRequest = tokensRequestFactory.create(service);

        final JobResult<TokensResponse> getTokenNetworkJobResult =
            tokensClient.getHttpJob(tokensRequest).execute();

        // A network failure keeps the client's error as the cause, so callers can see what went
        // wrong underneath.
        if (getTokenNetworkJobResult.hasFailed()) {
            return notifyError(
                HttpURLConnection.HTTP_OK,
                "Underlying network error.",
                getTokenNetworkJobResult.getFailure());
        }

        final TokensResponse tokensResponse = getTokenNetworkJobResult.getSuccess();
        // A response without a body gives a TokenError with no cause, since no lower-level error
        // exists to attach.
        if (tokensResponse.getBody() == null) {
            return notifyError(
                TokenError.CODE_TOKEN_RESPONSE_JSON_HAS_MISSING_BODY_FIELD,
                "Token response json has missing body field");
        }
        return new JobResult<>(tokensResponse.getBody().getToken(), null);
    }

    /**
     * Overload for failures that have no underlying error; it passes a null cause.
     */
    private JobResult<String> notifyError(final Integer errorCode, final String errorMessage) {
        return notifyError(errorCode, errorMessage, null);
    }

    private JobResult<String> notifyError(
        final Integer errorCode,
        final String errorMessage,
        final com.belsavik.talrovo.sdk.error.Error cause) {
        final TokenError tokenError = new TokenError(errorCode, errorMessage, cause);
        return new JobResult<>(null, tokenError);
    }

}
