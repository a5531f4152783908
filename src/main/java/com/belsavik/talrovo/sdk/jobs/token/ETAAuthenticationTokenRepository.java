/*
 * Supplies a token for the ETA service, caching the last one fetched and reusing it only while it
 * still matches the current wallet and login state. getToken is synchronized, so callers on one
 * instance share the cached token and run one at a time. Before reuse it loads the login status
 * and wallet id, decodes the cached token's payload through JWTTokenParser, and checks expiry, app
 * id and account id. If any check fails it asks GetTokenJob for a fresh token and caches that.
 * Every failure along the way is wrapped as an ETA HTTP error with the failed-getting-token code.
 */
package com.belsavik.talrovo.sdk.jobs.token;

import com.belsavik.talrovo.sdk.error.network.ETAHttpError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.models.account.LoginStatus;
import com.belsavik.talrovo.sdk.models.account.UserAccount;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class ETAAuthenticationTokenRepository {

    private final GetTokenJob getTokenJob;
    private final JWTTokenParser jwtTokenParser;
    private final CurrentTimeProvider currentTimeProvider;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final GetWalletIdUseCase getWalletIdUseCase;
    private final ExceptionToErrorConverter exceptionToErrorConverter;

    /**
     * Last token fetched; null until the first successful fetch, and a failed fetch leaves the
     * previous value in place.
     */
    private String currentToken;

    public ETAAuthenticationTokenRepository(
        final GetTokenJob getTokenJob,
        final JWTTokenParser jwtTokenParser,
        final CurrentTimeProvider currentTimeProvider,
        final GetLoginStatusUseCase getLoginStatusUseCase,
        final GetWalletIdUseCase getWalletIdUseCase,
        final ExceptionToErrorConverter exceptionToErrorConverter) {
        this.getTokenJob = getTokenJob;
        this.jwtTokenParser = jwtTokenParser;
        this.currentTimeProvider = currentTimeProvider;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.getWalletIdUseCase = getWalletIdUseCase;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    public synchronized JobResult<String> getToken() {
        if (currentToken != null) {
            // A failure here returns an error instead of falling back to a fresh fetch, so once a
            // token is cached, getToken can fail in cases where an empty cache would have fetched
            // a new one.
            JobResult<LoginStatus> getLoginStatusResult = getLoginStatusUseCase.execute();
            if (getLoginStatusResult.hasFailed()) {
                return notifyError(getLoginStatusResult.getFailure());
            }

            JobResult<String> getWalletIdResult = getWalletIdUseCase.execute();
            if (getWalletIdResult.hasFailed()) {
                return notifyError(getWalletIdResult.getFailure());
            }

            JobResult<JSONObject> getJsonObjectResult = jwtTokenParser.getJSONObject(currentToken);
            if (getJsonObjectResult.hasFailed()) {
                return notifyError(getJsonObjectResult.getFailure());
            }

            JSONObject currentTokenPayload = getJsonObjectResult.getSuccess();

            long expiration;
            String tokenAppId;
            String tokenAccountId;

            try {
                // A missing exp or appId throws and is reported as an error rather than causing a
                // refetch; accountId is optional, and a null tokenAccountId is treated as a token
                // tied to no account.
                expiration = currentTokenPayload.getLong("exp");
                tokenAppId = currentTokenPayload.getString("appId");

                if (currentTokenPayload.has("accountId")) {
                    tokenAccountId = currentTokenPayload.getString("accountId");
                } else {
                    tokenAccountId = null;
                }

            } catch (JSONException exception) {
                return notifyError(exceptionToErrorConverter.convertExceptionToError(exception));
            }

            // Reuse needs all of these: enough time before expiry, an appId equal to the wallet
            // id, and either no accountId while logged out or an accountId equal to the id of the
            // status's user account. So a token without accountId is replaced once the user is
            // logged in.
            if (hasTokenEnoughTimeUntilExpired(expiration) && tokenAppId != null && tokenAppId.equals(getWalletIdResult.getSuccess())) {
                LoginStatus loginStatus = getLoginStatusResult.getSuccess();
                if ((tokenAccountId == null && !loginStatus.isLoggedIn())
                    || isTokenAccountIdValid(tokenAccountId, loginStatus)) {
                    return new JobResult<>(currentToken, null);
                }
            }
        }

        // Reached when there is no cached token or the cached one failed a check; the fresh token
        // is cached without going through those checks.
        JobResult<String> getEtaTokenResult = getTokenJob.getETAToken();
        if (getEtaTokenResult.hasFailed()) {
            return notifyError(getEtaTokenResult.getFailure());
        }

        currentToken = getEtaTokenResult.getSuccess();
        return new JobResult<>(currentToken, null);
    }

    private boolean hasTokenEnoughTimeUntilExpired(long expiration) {
        // Requires a margin of at least 30000 between exp and the provider's current time, in
        // whatever unit the two share. With exp 100000 and a current time of 80000 the margin is
        // 20000, so the token counts as expiring and is fetched again.
        return (expiration - this.currentTimeProvider.provide()) >= 30000;
    }

    private boolean isTokenAccountIdValid(String tokenAccountId, LoginStatus loginStatus) {
        UserAccount userAccount = loginStatus.getUserAccount();
        return tokenAccountId != null && userAccount != null && tokenAccountId.equals(userAccount.getAccountId());
    }

    private JobResult<String> notifyError(com.belsavik.talrovo.sdk.error.Error error) {
        ETAHttpError etaHttpError = new ETAHttpError(ETAHttpError.CODE_FAILED_GETTING_TOKEN, error);
        return new JobResult<>(null, etaHttpError);
    }

}
