/*
 * Adapts HTTP client callbacks into JobResults for a job listener. Every received response becomes
 * a success result with no status check, and only client-side errors become HttpError failures.
 */
package com.belsavik.talrovo.sdk.jobs.network;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.network.HttpClientError;
import com.belsavik.talrovo.sdk.error.network.HttpError;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener;

public class AnyStatusHttpResponseListener implements HttpResponseListener {

    private final OnJobExecutedListener<HttpResponse> jobExecutedListener;

    public AnyStatusHttpResponseListener(OnJobExecutedListener<HttpResponse> jobExecutedListener) {
        this.jobExecutedListener = jobExecutedListener;
    }

    /**
     * A certificate-validation code from the client maps to HttpError's certificate code. Any
     * other code maps to 900 "Unexpected error.", and that includes null, because equals is called
     * on the constant. The original error is kept as the cause.
     */
    private JobResult<HttpResponse> getHttpErrorJobResult(Error error) {
        JobResult<HttpResponse> jobResult;
        if (HttpClientError.CODE_CERTIFICATE_VALIDATION_ERROR.equals(error.getCode())) {
            jobResult = getHttpErrorJobResult(HttpError.CODE_CERTIFICATE_VALIDATION_ERROR, "HTTPS certificate validation failure",
                    error);
        } else {
            jobResult = getHttpErrorJobResult(900, "Unexpected error.", error);
        }
        return jobResult;
    }

    @Override
    public void onError(Error error) {
        jobExecutedListener.onJobExecuted(getHttpErrorJobResult(error));
    }

    @Override
    public void onResponse(HttpResponse response) {
        // A 500 response, for example, is passed on as a success that holds the response
        // unchanged.
        JobResult<HttpResponse> jobResult = new JobResult<>(response, null);
        jobExecutedListener.onJobExecuted(jobResult);
    }

    private JobResult<HttpResponse> getHttpErrorJobResult(Integer httpCode, String httpMessage, Error underlyingError) {
        HttpError httpError = new HttpError(
                httpCode,
                httpMessage,
                underlyingError
        );
        return new JobResult<>(null, httpError);
    }
}
