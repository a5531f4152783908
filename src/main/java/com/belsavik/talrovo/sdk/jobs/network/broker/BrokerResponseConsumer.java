package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.constants.UserServiceErrorConstants;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerError;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;
import com.belsavik.talrovo.sdk.internal.models.network.ResponseHeader;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.authentication.ProcessBadAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;

import java.util.List;

/**
 * Consumes a {@link com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse}.
 * <p>
 * If the response header carries a session token and its expiry, the authentication token is
 * updated. Broker errors are mapped to SDK errors, and if one of them is a user service
 * "session expired" error the bad session token is processed. A failure while processing it is
 * logged.
 */
public class BrokerResponseConsumer {

    private final ProcessBadAuthenticationTokenJob processBadAuthenticationTokenJob;
    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final BrokerErrorMapper brokerErrorMapper;
    private final ErrorLogger errorLogger;

    public BrokerResponseConsumer(
            final ProcessBadAuthenticationTokenJob processBadAuthenticationTokenJob,
            final AuthenticationTokenRepository authenticationTokenRepository,
            final BrokerErrorMapper brokerErrorMapper,
            final ErrorLogger errorLogger) {

        this.processBadAuthenticationTokenJob = processBadAuthenticationTokenJob;
        this.authenticationTokenRepository = authenticationTokenRepository;
        this.brokerErrorMapper = brokerErrorMapper;
        this.errorLogger = errorLogger;
    }

    /**
     * A null error list means no errors; an empty list gives the same outcome through the loop
     * finding nothing.
     */
    private void logOutIfNeeded(final List<BrokerError> errorList, final String requestToken) {
        // Nothing is needed if there are no errors
        if (errorList == null) {
            return;
        }

        // The user should be logged out if the user service responded with a session expired error
        for (final BrokerError brokerError : errorList) {
            // Every error up to the first session-expired one is mapped, because the domain and
            // code are only known after mapping.
            final Error error = brokerErrorMapper.mapError(brokerError);

            if ("UserServiceError".equals(error.getDomain())
                    && UserServiceErrorConstants.CODE_SESSION_EXPIRED.equals(error.getCode())) {

                processBadSessionToken(requestToken);
                // The session should only be logged out one time
                return;
            }
        }
    }

    private void processBadSessionToken(final String requestToken) {
        // Failure to process the bad token is only logged, never thrown, so consuming a response
        // does not fail because of it.
        final JobResult<Void> result = processBadAuthenticationTokenJob.processBadToken(requestToken);
        if (result.hasFailed()) {
            errorLogger.logSDKError(result.getFailure());
        }
    }

    private void updateAuthenticationTokenIfPresent(final ResponseHeader responseHeader) {
        // If there's no response header or the needed values are not present skip updating the
        // token.
        if (responseHeader == null) {
            return;
        }
        final String sessionToken = responseHeader.getSessionToken();
        final Long sessionTokenExpiry = responseHeader.getSessionTokenExpiry();
        // Both values must be present; a token without an expiry, or an expiry without a token,
        // leaves the stored token unchanged.
        if (sessionToken == null || sessionTokenExpiry == null) {
            return;
        }

        final AuthenticationToken token = new AuthenticationToken(sessionToken, sessionTokenExpiry);
        authenticationTokenRepository.updateToken(token);
    }

    /**
     * Consumes a {@link BrokerResponse}. The authentication token is updated from the response
     * header when present, and the bad session token is processed if the errors contain a
     * session expired error.
     *
     * @param brokerResponse for updating token and/or checking its errors.
     * @param requestToken the session token the request was made with.
     */
    public void accept(final BrokerResponse brokerResponse, final String requestToken) {
        // The token is updated before errors are checked, so a session-expired response that also
        // carries a new token still has the request's own token processed afterwards; the
        // requestToken, not the stored one, identifies which session went bad.
        updateAuthenticationTokenIfPresent(brokerResponse.getHeader());
        logOutIfNeeded(brokerResponse.getErrorList(), requestToken);
    }
}
