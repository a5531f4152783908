/*
 * Exposes named ETA endpoints on top of ETAHttpJob. Each method fixes the version, method, path
 * and body, so callers pass only the values that vary.
 */
package com.belsavik.talrovo.sdk.jobs.network.eta;

import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;

public class ETAHttpJobs {

    private final ETAHttpJob etaHttpJob;

    public ETAHttpJobs(ETAHttpJob etaHttpJob) {
        this.etaHttpJob = etaHttpJob;
    }

    /**
     * An issueVersion of 42 yields "?issueVersion=42", and the builder adds no second "?" because
     * the suffix already starts with one. accountId goes into the path as is, unescaped, and
     * String.format renders a null as "null".
     */
    public JobResult<HttpResponse> getBarcode(final String accountId, final Long issueVersion) {
        final String issueVersionSuffix = (issueVersion != null ? String.format("?issueVersion=%d", issueVersion) : "");
        final String path = String.format(
                "/account/%s/barcode",
                accountId);
        return etaHttpJob.makeRequest(
                "v1",
                (HttpMethod.GET),
                path,
                "",
                issueVersionSuffix);
    }
}
