/*
 * Keeps a single in-memory copy of the authentication token in front of four storage jobs for
 * reading, saving, updating and deleting it. Every public operation runs under one private lock
 * object. That lock is exposed, so callers can hold it across a longer sequence of calls. The
 * cache is filled on the first successful read. It is replaced or cleared only after the matching
 * storage job reports success, so a failed write leaves the previously cached token in place.
 */
package com.belsavik.talrovo.sdk.jobs.authentication;

import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.delete.DeleteAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.authentication.save.SaveAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.jobs.authentication.save.UpdateAuthenticationTokenJob;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;

public class AuthenticationTokenRepository {

    /**
     * Java monitors are reentrant, so a caller already holding this lock through getLock can still
     * call the synchronized methods below.
     */
    private final Object lock = new Object();
    private final GetAuthenticationTokenJob getAuthenticationTokenJob;
    private final SaveAuthenticationTokenJob saveAuthenticationTokenJob;
    private final UpdateAuthenticationTokenJob updateAuthenticationTokenJob;
    private final DeleteAuthenticationTokenJob deleteAuthenticationTokenJob;
    /**
     * A null value means the token has not been loaded yet or has been deleted. It is only read or
     * written while holding lock.
     */
    private AuthenticationToken cachedAuthenticationToken;

    public AuthenticationTokenRepository(GetAuthenticationTokenJob getAuthenticationTokenJob,
                                         SaveAuthenticationTokenJob saveAuthenticationTokenJob,
                                         UpdateAuthenticationTokenJob updateAuthenticationTokenJob,
                                         DeleteAuthenticationTokenJob deleteAuthenticationTokenJob) {
        this.getAuthenticationTokenJob = getAuthenticationTokenJob;
        this.saveAuthenticationTokenJob = saveAuthenticationTokenJob;
        this.updateAuthenticationTokenJob = updateAuthenticationTokenJob;
        this.deleteAuthenticationTokenJob = deleteAuthenticationTokenJob;
    }

    public JobResult<Void> deleteToken() {
        synchronized (lock) {
            final JobResult<Void> deleteTokenResult = deleteAuthenticationTokenJob.deleteToken();
            // On failure the cache is kept, so later getToken calls still return the old token.
            if (!deleteTokenResult.hasFailed()) {
                this.cachedAuthenticationToken = null;
            }
            return deleteTokenResult;
        }
    }

    /**
     * Lets other jobs hold the same monitor across several calls, as
     * ProcessBadAuthenticationTokenJob does around its compare-and-delete sequence.
     */
    public Object getLock() {
        return lock;
    }

    public JobResult<AuthenticationToken> getToken() {
        synchronized (lock) {
            // If storage returns success with a null token, the cache stays null and the next call
            // reads storage again.
            if (cachedAuthenticationToken == null) {
                final JobResult<AuthenticationToken> getTokenResult = getAuthenticationTokenJob.getToken();
                if (getTokenResult.hasFailed())
                    return getTokenResult;
                cachedAuthenticationToken = getTokenResult.getSuccess();
            }

            // Each call wraps the same cached token reference in a new result.
            return new JobResult<>(cachedAuthenticationToken, null);
        }
    }

    /**
     * Saves a new authentication token and caches it if saving succeeded.
     *
     * @param authenticationToken the new authentication token to save
     * @return JobResult
     */
    public JobResult<Void> saveToken(AuthenticationToken authenticationToken) {
        synchronized (lock) {
            final JobResult<Void> result = saveAuthenticationTokenJob.saveToken(authenticationToken);
            if (!result.hasFailed()) {
                this.cachedAuthenticationToken = authenticationToken;
            }
            return result;
        }
    }

    /**
     * Works like saveToken but goes through the update job; the cache takes the new token only
     * when the update succeeds.
     */
    public JobResult<Void> updateToken(AuthenticationToken authenticationToken) {
        synchronized (lock) {
            final JobResult<Void> result = updateAuthenticationTokenJob.updateToken(authenticationToken);
            if (!result.hasFailed()) {
                this.cachedAuthenticationToken = authenticationToken;
            }
            return result;
        }
    }
}
