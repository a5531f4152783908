/*
 * Holds five challenge strings, md, paReq, termUrl, url and version, which are fixed at
 * construction and compared by value in declaration order.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.Objects;

public class ChallengeV1 {

    private final String md;
    private final String paReq;
    private final String termUrl;
    private final String url;
    private final String version;

    /**
     * Parameters follow the field declaration order, and each is stored without checks.
     */
    public ChallengeV1(
            final String md,
            final String paReq,
            final String termUrl,
            final String url,
            final String version
    ) {
        this.md = md;
        this.paReq = paReq;
        this.termUrl = termUrl;
        this.url = url;
        this.version = version;
    }

    public String getMd() {
        return md;
    }

    public String getPaReq() {
        return paReq;
    }

    public String getTermUrl() {
        return termUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final ChallengeV1 that = (ChallengeV1) obj;
        // Calls String.equals on this instance's fields, so all five must be non-null on the
        // receiver; the first mismatch stops the comparison.
        return md.equals(that.md)
               && paReq.equals(that.paReq)
               && termUrl.equals(that.termUrl)
               && url.equals(that.url)
               && version.equals(that.version);
    }

    @Override
    public int hashCode() {
        // Hashes the fields in the same order that equals compares them and accepts nulls.
        return Objects.hash(md, paReq, termUrl, url, version);
    }
}
