/*
 * Saves a new authentication token only if it agrees with the one already stored. It reads the
 * current token through GetAuthenticationTokenJob and rejects a new token whose getToken() value
 * differs from the stored one. Otherwise it hands the new token to SaveAuthenticationTokenJob and
 * returns that job's result, success or failure, unchanged.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.save;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.authentication.AuthenticationTokenAccessError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;

/**
 * Updates the stored authentication token.
 */
public class UpdateAuthenticationTokenJob {

    private final GetAuthenticationTokenJob getAuthenticationTokenJob;
    private final SaveAuthenticationTokenJob saveAuthenticationTokenJob;

    public UpdateAuthenticationTokenJob(GetAuthenticationTokenJob getAuthenticationTokenJob,
                                        SaveAuthenticationTokenJob saveAuthenticationTokenJob) {
        this.getAuthenticationTokenJob = getAuthenticationTokenJob;
        this.saveAuthenticationTokenJob = saveAuthenticationTokenJob;
    }

    private JobResult<Void> notifyError(Integer code, String message) {
        final AuthenticationTokenAccessError storageError = new AuthenticationTokenAccessError(
                code,
                message);
        return new JobResult<>(null, storageError);
    }

    /**
     * Used when the stored token cannot be read; the fixed code 900 wraps whatever error the read
     * produced.
     */
    private JobResult<Void> notifyUnexpectedError(Error wrappedError) {
        final AuthenticationTokenAccessError storageError = new AuthenticationTokenAccessError(
                900,
                "Unexpected error.",
                wrappedError);
        return new JobResult<>(null, storageError);
    }

    public JobResult<Void> updateToken(AuthenticationToken newAuthenticationToken) {

        final JobResult<AuthenticationToken> getTokenJobResult = getAuthenticationTokenJob.getToken();

        if (getTokenJobResult.hasFailed()) {
            return notifyUnexpectedError(getTokenJobResult.getFailure());
        }

        final AuthenticationToken storedAuthenticationToken = getTokenJobResult.getSuccess();

        // The token passed in here must have the same value as the one already stored, if any.
        if (storedAuthenticationToken != null
                && !storedAuthenticationToken.getToken().equals(newAuthenticationToken.getToken())) {
            // For example, stored "abc" and new "xyz" returns the tokens-don't-match error with no
            // wrapped cause, while stored "abc" and new "abc" goes on to save the new token.
            return notifyError(
                    AuthenticationTokenAccessError.CODE_TOKENS_DONT_MATCH,
                    "Update failed"
            );
        }

        // Reached when nothing is stored yet, so a first token is always accepted, or when the two
        // values match.
        return saveAuthenticationTokenJob.saveToken(newAuthenticationToken);
    }
}
