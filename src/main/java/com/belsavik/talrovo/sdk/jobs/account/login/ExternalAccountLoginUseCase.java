/*
 * The login runs in one pass through execute, and each step stops it at the first failure with a
 * LoginError. The steps are the entitlement check, a parse check of the external token, the device
 * session (read, or authenticate and read again), the app id, and one POST to the account service.
 * storeLogin then stores the reply in a set order. First the session token is saved, then the user
 * account, then the login status is read back, and last a LoginEvent is sent. Factory holds the
 * collaborators, host name and brand id shared by every instance. Each use case carries only its
 * own token and keepSignedIn flag.
 */
package com.belsavik.talrovo.sdk.jobs.account.login;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.account.LoginError;
import com.belsavik.talrovo.sdk.error.network.HttpError;
import com.belsavik.talrovo.sdk.internal.models.authentication.ExternalAccountLoginRequest;
import com.belsavik.talrovo.sdk.internal.models.authentication.ExternalAccountLoginResponse;
import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.account.save.SaveUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.authentication.ProcessBadAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.AuthenticateDeviceJobExecutor;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.token.JWTTokenParser;
import com.belsavik.talrovo.sdk.models.account.LoginResponse;
import com.belsavik.talrovo.sdk.models.account.LoginResult;
import com.belsavik.talrovo.sdk.models.account.LoginStatus;
import com.belsavik.talrovo.sdk.models.account.UserAccount;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;
import com.belsavik.talrovo.sdk.platform.events.LoginEvent;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the rider in with a token that the host app got from the brand's own sign-in (a JSON web
 * token): the device is authenticated first if it has no session, then the token is exchanged at
 * the brand's account service for an account session, which is stored with the account. Needs
 * the account-based ticketing entitlement. Keeping the rider signed in is sent as the rider's
 * agreement to move the account's sign-in to this device.
 */
public class ExternalAccountLoginUseCase implements UseCase<LoginResponse> {

    /**
     * Shared, read-only state: each use case built by the same Factory reaches its collaborators
     * through this reference.
     */
    private final Factory factory;
    /**
     * Sent unchanged as the external token in the request body; the parse in execute only checks
     * that it can be read.
     */
    private final String token;
    private final boolean keepSignedIn;

    /**
     * Private so that instances come only from Factory.create, which supplies the shared
     * collaborators.
     */
    private ExternalAccountLoginUseCase(final Factory factory, final String token, final boolean keepSignedIn) {
        this.factory = factory;
        this.token = token;
        this.keepSignedIn = keepSignedIn;
    }

    @Override
    public JobResult<LoginResponse> execute() {
        // Checked before anything else, so without the entitlement no token is parsed, no device
        // is authenticated and nothing is sent or stored.
        if (!factory.apiEntitlements.hasAccountBasedTicketing()) {
            return notifyError(LoginError.CODE_ENTITLEMENT_REQUIRED,
                    "This API requires the account-based-ticketing entitlement", null);
        }
        // The parsed claims are not read after this check; a token the parser rejects fails here
        // with its failure as the cause, and the account service alone judges a token that parses.
        final JobResult<JSONObject> claims = factory.jwtTokenParser.getJSONObject(token);
        if (claims.hasFailed()) {
            return notifyError(LoginError.CODE_CANNOT_PARSE_TOKEN, "The token cannot be parsed", claims.getFailure());
        }

        // The session comes before the app id and the request, because the session token is part
        // of the request body. It is also the token handed to bad-token processing if the service
        // answers 401.
        final JobResult<AuthenticationToken> session = getDeviceSession();
        if (session.hasFailed()) {
            // 900 is the code used for every failure that has no dedicated LoginError code; the
            // underlying failure is kept as the cause.
            return notifyError(900, "Unexpected error.", session.getFailure());
        }
        final JobResult<String> appId = factory.getAppIdJob.execute();
        if (appId.hasFailed()) {
            return notifyError(900, "Unexpected error.", appId.getFailure());
        }
        final String sessionToken = session.getSuccess().getToken();

        final JobResult<HttpResponse> httpResult;
        // The URL is built over HTTPS from the host name, then /edge/v1/, the brand id, then
        // /account/external-login. No query parameters are sent, and the body is the request
        // converted to JSON and encoded as UTF-8.
        try {
            httpResult = factory.plainHttpJobFactory.create(
                    "https://" + factory.hostName + "/edge/v1/" + factory.brandId + "/account/external-login",
                    HttpMethod.POST,
                    headers(),
                    new HashMap<>(),
                    factory.jsonConverter.convert(new ExternalAccountLoginRequest(
                            sessionToken, appId.getSuccess(), token, keepSignedIn))
                            .getBytes(StandardCharsets.UTF_8)).execute();
        } catch (JSONException e) {
            // Only the request conversion throws JSONException here. Its message becomes the error
            // message and no cause is attached.
            return notifyError(LoginError.CODE_INVALID_REQUEST, e.getMessage(), null);
        }
        if (httpResult.hasFailed()) {
            return notifyHttpError(httpResult.getFailure(), sessionToken);
        }
        return storeLogin(httpResult.getSuccess());
    }

    /**
     * Authenticates only when the stored token was read without failure but is null. A read
     * failure or an existing token is returned at once, so a stored session is reused and never
     * renewed here.
     */
    private JobResult<AuthenticationToken> getDeviceSession() {
        final JobResult<AuthenticationToken> stored = factory.authenticationTokenRepository.getToken();
        if (stored.hasFailed() || stored.getSuccess() != null) {
            return stored;
        }
        // The shared executor lets concurrent callers that all lack a session wait on one device
        // authentication instead of starting several.
        final JobResult<Void> authenticated = factory.authenticateDeviceJobExecutor.execute();
        if (authenticated.hasFailed()) {
            // Carries the Void job's failure over into a result of the token type, with no success
            // value.
            return new JobResult<>(null, authenticated.getFailure());
        }
        // Read again after authenticating, since the executor reports only success or failure and
        // not the new token.
        return factory.authenticationTokenRepository.getToken();
    }

    /**
     * A failure of the common headers is logged and the request still goes out without them.
     * Content-Type is set after the common headers are copied, so it always wins over a
     * Content-Type they might hold.
     */
    private Map<String, String> headers() {
        final Map<String, String> headers = new HashMap<>();
        final JobResult<Map<String, String>> common = factory.commonHeadersProvider.provide();
        if (!common.hasFailed()) {
            headers.putAll(common.getSuccess());
        } else {
            factory.errorLogger.logSDKError(common.getFailure());
        }
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Maps the HTTP failure code to a LoginError with the HTTP error as cause: 401 means the
     * session token was refused, 400 means the external token was refused, and any other code, or
     * a null code, gives 900.
     */
    private JobResult<LoginResponse> notifyHttpError(final Error error, final String sessionToken) {
        final Integer code = error.getCode();
        if (HttpError.CODE_UNAUTHORIZED.equals(code)) {
            // The account service no longer knows the device's session.
            factory.processBadAuthenticationTokenJob.processBadToken(sessionToken);
            return notifyError(LoginError.CODE_BAD_SESSION_TOKEN, "The session token was refused", error);
        }
        if (HttpError.CODE_BAD_REQUEST.equals(code)) {
            return notifyError(LoginError.CODE_BAD_CREDENTIALS, "The token was refused", error);
        }
        return notifyError(900, "Unexpected error.", error);
    }

    /**
     * The body is decoded as UTF-8 and parsed. A reply without a session token fails before
     * anything is stored. After that, each store must succeed before the next one starts, and a
     * failure does not undo the steps already done.
     */
    private JobResult<LoginResponse> storeLogin(final HttpResponse httpResponse) {
        final ExternalAccountLoginResponse response;
        try {
            response = factory.jsonConverter.convert(
                    new String(httpResponse.getResponseBody(), StandardCharsets.UTF_8),
                    ExternalAccountLoginResponse.class);
        } catch (JSONException e) {
            return notifyError(LoginError.CODE_FAILED_PARSING_JSON, e.getMessage(), null);
        }
        if (response.getSessionToken() == null) {
            return notifyError(LoginError.CODE_SESSION_TOKEN_NULL, "The response holds no session token", null);
        }
        final JobResult<Void> savedToken = factory.authenticationTokenRepository.saveToken(
                new AuthenticationToken(response.getSessionToken(), response.getSessionTokenExpiry()));
        if (savedToken.hasFailed()) {
            return notifyError(LoginError.CODE_FAILED_SAVING_AUTHENTICATION_TOKEN,
                    "The session token cannot be saved", savedToken.getFailure());
        }
        // Built from the reply's username, account id and email address, in that order.
        final UserAccount userAccount = new UserAccount(
                response.getUsername(), response.getAccountId(), response.getEmailAddress());
        final JobResult<Void> savedAccount = factory.saveUserAccountJobFactory.create(userAccount).execute();
        if (savedAccount.hasFailed()) {
            return notifyError(900, "Unexpected error.", savedAccount.getFailure());
        }
        // Read back after both saves, so the event and the returned account reflect what was
        // actually stored.
        final JobResult<LoginStatus> loginStatus = factory.getLoginStatusUseCase.execute();
        if (loginStatus.hasFailed()) {
            return notifyError(900, "Unexpected error.", loginStatus.getFailure());
        }
        // Sent only once every step has succeeded, so listeners never hear of a login that failed
        // part way.
        factory.platformEventsNotifier.notify(new LoginEvent(loginStatus.getSuccess()));
        // The account in the response comes from the login status just read, not directly from the
        // service's reply.
        return new JobResult<>(new LoginResponse(null, LoginResult.SUCCESS,
                loginStatus.getSuccess().getUserAccount()), null);
    }

    /**
     * Despite its name it only builds a failed result: nothing goes to the events notifier and
     * nothing is logged.
     */
    private static JobResult<LoginResponse> notifyError(final Integer code, final String message, final Error cause) {
        return new JobResult<>(null, new LoginError(code, message, cause));
    }

    /**
     * Built once with the collaborators and configuration; each create call returns a use case
     * that shares them.
     */
    public static class Factory {

        private final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor;
        private final GetAppIdJob getAppIdJob;
        private final AuthenticationTokenRepository authenticationTokenRepository;
        private final GetLoginStatusUseCase getLoginStatusUseCase;
        private final PlainHttpJob.Factory plainHttpJobFactory;
        private final SaveUserAccountJob.Factory saveUserAccountJobFactory;
        private final ApiEntitlements apiEntitlements;
        private final CommonHeadersProvider commonHeadersProvider;
        private final JsonConverter jsonConverter;
        private final PlatformEventsNotifier platformEventsNotifier;
        private final JWTTokenParser jwtTokenParser;
        private final ProcessBadAuthenticationTokenJob processBadAuthenticationTokenJob;
        private final ErrorLogger errorLogger;
        /**
         * The host name and brand id are used only to build the login URL.
         */
        private final String hostName;
        private final String brandId;

        public Factory(
                final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor,
                final GetAppIdJob getAppIdJob,
                final AuthenticationTokenRepository authenticationTokenRepository,
                final GetLoginStatusUseCase getLoginStatusUseCase,
                final PlainHttpJob.Factory plainHttpJobFactory,
                final SaveUserAccountJob.Factory saveUserAccountJobFactory,
                final ApiEntitlements apiEntitlements,
                final CommonHeadersProvider commonHeadersProvider,
                final JsonConverter jsonConverter,
                final PlatformEventsNotifier platformEventsNotifier,
                final JWTTokenParser jwtTokenParser,
                final ProcessBadAuthenticationTokenJob processBadAuthenticationTokenJob,
                final ErrorLogger errorLogger,
                final String hostName,
                final String brandId) {
            this.authenticateDeviceJobExecutor = authenticateDeviceJobExecutor;
            this.getAppIdJob = getAppIdJob;
            this.authenticationTokenRepository = authenticationTokenRepository;
            this.getLoginStatusUseCase = getLoginStatusUseCase;
            this.plainHttpJobFactory = plainHttpJobFactory;
            this.saveUserAccountJobFactory = saveUserAccountJobFactory;
            this.apiEntitlements = apiEntitlements;
            this.commonHeadersProvider = commonHeadersProvider;
            this.jsonConverter = jsonConverter;
            this.platformEventsNotifier = platformEventsNotifier;
            this.jwtTokenParser = jwtTokenParser;
            this.processBadAuthenticationTokenJob = processBadAuthenticationTokenJob;
            this.errorLogger = errorLogger;
            this.hostName = hostName;
            this.brandId = brandId;
        }

        public ExternalAccountLoginUseCase create(final String token, final boolean keepSignedIn) {
            return new ExternalAccountLoginUseCase(this, token, keepSignedIn);
        }
    }
}
