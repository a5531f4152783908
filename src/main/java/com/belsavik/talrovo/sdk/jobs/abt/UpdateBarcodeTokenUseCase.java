/*
 * Refreshes the locally stored barcode token for the logged-in account by fetching it from the
 * server and applying the response to BarcodeTokenStorage. updateBarcodeToken runs a fixed chain:
 * entitlement check, login check, read of the stored token's issue version, network fetch, then a
 * store, delete or no-op chosen by status code. Any failure ends the chain at once and comes back
 * as a JobResult whose failure is an AccountBasedTicketingError, wrapping the cause where there is
 * one.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.abt.AccountBasedTicketingError;
import com.belsavik.talrovo.sdk.error.network.HttpError;
import com.belsavik.talrovo.sdk.helpers.StringUtils;
import com.belsavik.talrovo.sdk.internal.models.abt.BarcodeTokenInternal;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.eta.ETAHttpJobs;
import com.belsavik.talrovo.sdk.models.account.LoginStatus;

import java.nio.charset.StandardCharsets;

public class UpdateBarcodeTokenUseCase {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final ETAHttpJobs etaHttpJobs;
    private final BarcodeTokenStorage barcodeTokenStorage;
    private final ApiEntitlements apiEntitlements;

    public UpdateBarcodeTokenUseCase(
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final ETAHttpJobs etaHttpJobs,
            final BarcodeTokenStorage barcodeTokenStorage,
            final ApiEntitlements apiEntitlements) {
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.etaHttpJobs = etaHttpJobs;
        this.barcodeTokenStorage = barcodeTokenStorage;
        this.apiEntitlements = apiEntitlements;
    }

    /**
     * Builds a failed JobResult with a null success value; underlyingError may be null, as the
     * one-argument overload passes.
     */
    private JobResult<Void> notifyError(final Integer errorCode, final Error underlyingError) {
        final Error error = new AccountBasedTicketingError(
                errorCode,
                "See the 'Handling Errors from the SDK' page (https://docs.example/wiki/x/JrNsAw) for information about this error.",
                underlyingError
        );
        return new JobResult<>(null, error);
    }

    private JobResult<Void> notifyUnderlyingNetworkError(final Error underlyingError) {
        // Here 200 is an AccountBasedTicketingError code, not an HTTP status; it covers both
        // transport failures and unexpected HTTP statuses.
        return this.notifyError(200, underlyingError);
    }

    private JobResult<Void> notifyUnexpectedError(final Error underlyingError) {
        // Code 900 wraps failures from the login lookup and from deleting or saving the stored
        // token.
        return this.notifyError(900, underlyingError);
    }

    private JobResult<Void> notifyError(final Integer errorCode) {
        return this.notifyError(errorCode, null);
    }

    public JobResult<Void> updateBarcodeToken() {
        // Checked first, so an account without the entitlement never triggers a login lookup or
        // network call.
        if (!this.apiEntitlements.hasAccountBasedTicketing()) {
            return this.notifyError(AccountBasedTicketingError.CODE_ACCOUNT_BASED_TICKETING_ENTITLEMENT_REQUIRED);
        }

        final JobResult<LoginStatus> getLoginStatusResult = this.getLoginStatusUseCase.execute();
        if (getLoginStatusResult.hasFailed()) {
            return this.notifyUnexpectedError(getLoginStatusResult.getFailure());
        }
        final LoginStatus loginStatus = getLoginStatusResult.getSuccess();
        if (loginStatus.isLoggedIn() == false) {
            return this.notifyError(AccountBasedTicketingError.CODE_USER_NOT_LOGGED_IN);
        }

        // Only the success value is used: when it is null, issueVersion below is null and the
        // fetch is made without one.
        final JobResult<BarcodeTokenInternal> getBarcodeTokenResult = this.barcodeTokenStorage.getBarcodeToken();
        final BarcodeTokenInternal barcodeToken = getBarcodeTokenResult.getSuccess();

        final String id = loginStatus.getUserAccount().getAccountId();
        final Long issueVersion = barcodeToken != null ? barcodeToken.getIssueVersion() : null;
        // Sends the account id with the stored issue version; a transport failure returns code 200
        // with its cause.
        final JobResult<HttpResponse> getBarcodeResult = this.etaHttpJobs.getBarcode(id, issueVersion);
        if (getBarcodeResult.hasFailed()) {
            return this.notifyUnderlyingNetworkError(getBarcodeResult.getFailure());
        }

        final HttpResponse httpResponse = getBarcodeResult.getSuccess();
        final int statusCode = httpResponse.getStatusCode();
        final byte[] body = httpResponse.getResponseBody();
        // Decoded before the status branch so the body text can go into the HttpError built for
        // unexpected statuses.
        final String responseBody = new String(body, StandardCharsets.UTF_8);

        // 204 removes the stored token, 304 leaves it untouched, and both return success with no
        // value; any other status but 200, e.g. 500, becomes HttpError(500, body) under code 200.
        if (statusCode == 204) {
            final JobResult<Void> deleteBarcodeTokenResult = this.barcodeTokenStorage.deleteBarcodeToken();
            if (deleteBarcodeTokenResult.hasFailed()) {
                return this.notifyUnexpectedError(deleteBarcodeTokenResult.getFailure());
            } else {
                return new JobResult<>(null, null);
            }
        } else if (statusCode == 304) {
            return new JobResult<>(null, null);
        } else if (statusCode != 200) {
            return this.notifyUnderlyingNetworkError(new HttpError(statusCode, responseBody));
        }

        // A 200 with an empty body is its own error rather than an empty stored token; otherwise
        // the raw body string goes to storage as is, and a storage failure maps to code 900.
        if (StringUtils.isEmpty(responseBody)) {
            return this.notifyError(AccountBasedTicketingError.CODE_EMPTY_RESPONSE_FROM_NETWORK);
        }
        final JobResult<Void> setBarcodeTokenResult = this.barcodeTokenStorage.setBarcodeToken(responseBody);
        if (setBarcodeTokenResult.hasFailed()) {
            return this.notifyUnexpectedError(setBarcodeTokenResult.getFailure());
        }

        return new JobResult<>(null, null);
    }

}
