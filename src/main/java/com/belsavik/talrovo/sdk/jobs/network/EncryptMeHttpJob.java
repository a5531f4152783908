/*
 * Runs an encrypted HTTP exchange synchronously and returns its JobResult directly rather than
 * through a listener. execute gets an encryption manager from its factory, fetches credentials and
 * encrypts the body. It sends the result through a job built by the AnyStatusHttpJob factory, then
 * decrypts the response body with the same manager and credentials. Transport failures and
 * decryption exceptions are turned into failure results by the two private helpers.
 */
package com.belsavik.talrovo.sdk.jobs.network;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.network.EncryptMeHttpError;
import com.belsavik.talrovo.sdk.error.network.HttpError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.SDKEncryptionManager;
import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;

import java.util.Map;

import crypto.CachedAwsCredentials;
import crypto.FullTransitStopRepository;

/**
 * Sends a request body encrypted with the SDK encryption manager through AnyStatusHttpJob and returns
 * the response with its body decrypted. The status code and headers pass through unchanged.
 */
public class EncryptMeHttpJob {

    private final AnyStatusHttpJob.Factory plainHttpJobFactory;
    private final SDKEncryptionManager.Factory sdkEncryptionManagerFactory;
    private final ExceptionToErrorConverter exceptionToErrorConverter;

    public EncryptMeHttpJob(
            AnyStatusHttpJob.Factory plainHttpJobFactory,
            SDKEncryptionManager.Factory sdkEncryptionManagerFactory,
            ExceptionToErrorConverter exceptionToErrorConverter
    ) {
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.sdkEncryptionManagerFactory = sdkEncryptionManagerFactory;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    /**
     * Wraps a failure from the plain job in an HttpError with code 200 and the message "Underlying
     * network error.", keeping the original error as its cause.
     */
    private JobResult<HttpResponse> notifyHttpError(Error error) {
        HttpError httpError = new HttpError(
                200,
                "Underlying network error.",
                error
        );
        return new JobResult<>(null, httpError);
    }

    /**
     * Used only for exceptions thrown while decrypting, and reports code 900 as an
     * EncryptMeHttpError rather than a plain HttpError.
     */
    private JobResult<HttpResponse> notifyUnexpectedError(Error error) {
        EncryptMeHttpError encryptMeError = new EncryptMeHttpError(
                900,
                "Unexpected error.",
                error
        );
        return new JobResult<>(null, encryptMeError);
    }

    public JobResult<HttpResponse> execute(
            String url,
            HttpMethod method,
            Map<String, String> headers,
            Map<String, String> parameters,
            byte[] requestBody
    ) {
        // One manager serves both directions of this exchange, so encryption and decryption share
        // its state.
        SDKEncryptionManager sdkEncryptionManager = sdkEncryptionManagerFactory.create();
        // Fetched once so that request encryption and response decryption use the same credentials
        // object.
        CachedAwsCredentials credentials = FullTransitStopRepository.getCredentials(false);
        byte[] encryptedBody = sdkEncryptionManager.rsaAndAesEncrypt(requestBody, credentials);

        // AnyStatusHttpJob reports every status code as success, so error-status bodies also reach
        // decryption.
        JobResult<HttpResponse> plainJobResult = plainHttpJobFactory.create(
                url,
                method,
                headers,
                parameters,
                encryptedBody
        ).execute();

        // A failure here carries the listener's own error, for example code 900 for an unexpected
        // client error. It is re-wrapped rather than passed through.
        if (plainJobResult.hasFailed()) {
            return notifyHttpError(plainJobResult.getFailure());
        }

        HttpResponse response = plainJobResult.getSuccess();

        byte[] decryptedResponseBody;
        // Only decryption is guarded, so an exception from the credential lookup or from
        // encryption above propagates to the caller.
        try {
            decryptedResponseBody = sdkEncryptionManager.aesDecrypt(
                    response.getResponseBody(),
                    credentials
            );
        } catch (Exception hopefullyNoKaboom) {
            Error error = exceptionToErrorConverter.convertExceptionToError(hopefullyNoKaboom);
            return notifyUnexpectedError(error);
        }

        HttpResponse decryptedResponse = new HttpResponse(
                response.getResponseHeaders(),
                decryptedResponseBody,
                response.getStatusCode()
        );
        return new JobResult<>(decryptedResponse, null);
    }
}
