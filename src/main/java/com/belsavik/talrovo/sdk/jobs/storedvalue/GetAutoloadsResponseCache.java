/*
 * Keeps one autoloads response together with its account id and download time, all volatile so
 * each field is seen across threads. invalidateCache resets the three fields to null, null and 0.
 * The constructor calls it, so a new cache starts in that reset state.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.internal.models.storedvalue.GetAutoloadsResponse;

import java.util.Objects;

/**
 * A cache holding the latest {@link GetAutoloadsResponse}.
 */
public class GetAutoloadsResponseCache {

    private volatile GetAutoloadsResponse autoloadsResponse;
    private volatile String accountId;
    private volatile long downloadTime;

    public GetAutoloadsResponseCache() {
        // Reusing invalidateCache keeps the empty state defined in one place.
        invalidateCache();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GetAutoloadsResponseCache that = (GetAutoloadsResponseCache) o;
        // equals and hashCode use the same three fields, so equal caches always hash alike, as
        // hash-based collections require.
        return downloadTime == that.downloadTime
                && Objects.equals(autoloadsResponse, that.autoloadsResponse)
                && Objects.equals(accountId, that.accountId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(autoloadsResponse, accountId, downloadTime);
    }

    public void invalidateCache() {
        autoloadsResponse = null;
        accountId = null;
        downloadTime = 0L;
    }

}
