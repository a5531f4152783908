/*
 * Sends one request to the Broker service and returns the raw JSON reply text. execute builds the
 * URL and fetches the common headers. It then sends the body encrypted or plain, as chosen by a
 * flag fixed at construction. The reply is parsed only to pass a BrokerResponse and the request
 * name to the response consumer; the unparsed JSON is returned so callers can convert it to their
 * own types. Failures in the header, transport, decryption and parse steps come back as a
 * JobResult holding a BrokerHttpError.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.network.BrokerHttpError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.SDKEncryptionManager;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerResponse;
import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;

import crypto.CachedAwsCredentials;
import crypto.FullTransitStopRepository;

public class BrokerHttpJob {

    /**
     * No query parameters are sent with Broker requests.
     */
    private static final Map<String, String> PARAMETERS = Collections.emptyMap();

    /**
     * Hostname, brand id and the encryption flag feed the URL builder on every call.
     */
    private final String hostname;
    private final String brandId;
    private final CommonHeadersProvider commonHeadersProvider;
    private final SDKEncryptionManager.Factory sdkEncryptionManagerFactory;
    private final PlainHttpJob.Factory plainHttpJobFactory;
    private final JsonConverter jsonConverter;
    private final BrokerResponseConsumer brokerResponseConsumer;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    private final boolean encryptionEnabled;

    public BrokerHttpJob(
            final String hostname,
            final String brandId,
            final CommonHeadersProvider commonHeadersProvider,
            final SDKEncryptionManager.Factory sdkEncryptionManagerFactory,
            final PlainHttpJob.Factory plainHttpJobFactory,
            final JsonConverter jsonConverter,
            final BrokerResponseConsumer brokerResponseConsumer,
            final ExceptionToErrorConverter exceptionToErrorConverter,
            final boolean encryptionEnabled) {
        this.hostname = hostname;
        this.brandId = brandId;
        this.commonHeadersProvider = commonHeadersProvider;
        this.sdkEncryptionManagerFactory = sdkEncryptionManagerFactory;
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.jsonConverter = jsonConverter;
        this.brokerResponseConsumer = brokerResponseConsumer;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.encryptionEnabled = encryptionEnabled;
    }

    /**
     * requestName is not sent with the request; it only labels the reply for the response
     * consumer.
     */
    public JobResult<String> execute(
            final HttpMethod method,
            final String path,
            final String requestBody,
            final String requestName) {
        // Build url to use
        final String url = new BrokerUrlBuilder()
                .setEncryption(encryptionEnabled)
                .setHostname(hostname)
                .setBrandId(brandId)
                .setPath(path)
                .build();

        // Get common headers
        final JobResult<Map<String, String>> commonHeadersJobResult = commonHeadersProvider.provide();
        // A header failure stops the request before anything is sent, and the one-argument
        // notifyError wraps it with code 900.
        if (commonHeadersJobResult.hasFailed()) {
            return notifyError(commonHeadersJobResult.getFailure());
        }
        final Map<String, String> commonHeaders = commonHeadersJobResult.getSuccess();

        // Make encrypted or unencrypted request.
        final JobResult<String> requestJobResult;
        // The same flag was given to the URL builder above, so for a given job the URL and the
        // body format always match.
        if (encryptionEnabled) {
            requestJobResult = makeEncryptedRequest(commonHeaders, requestBody, url, method);
        } else {
            requestJobResult = makeUnencryptedRequest(commonHeaders, requestBody, url, method);
        }

        if (requestJobResult.hasFailed()) {
            // Both helpers already wrap each failure in a BrokerHttpError through notifyError, so
            // it is passed on as is rather than wrapped twice.
            return new JobResult<>(null, requestJobResult.getFailure());
        }

        // Parse success response
        final String brokerResponseJson = requestJobResult.getSuccess();
        final BrokerResponse brokerResponse;
        try {
            // The reply is parsed as EmptyBrokerResponse only so the consumer gets a
            // BrokerResponse; the payload stays in the returned string.
            brokerResponse = jsonConverter.convert(brokerResponseJson, EmptyBrokerResponse.class);
        } catch (JSONException e) {
            return notifyError(new JsonError(e.getMessage()));
        }
        // The consumer runs synchronously before this returns, and only for replies that parsed; a
        // parse failure skips it.
        brokerResponseConsumer.accept(brokerResponse, requestName);

        return new JobResult<>(brokerResponseJson, null);
    }

    private JobResult<String> makeEncryptedRequest(
            final Map<String, String> commonHeaders,
            final String requestBody,
            final String url,
            final HttpMethod method) {

        // Make HTTP request.
        final SDKEncryptionManager encryptionManager = sdkEncryptionManagerFactory.create();
        // A new encryption manager is made for each request, and the credentials fetched here are
        // used both to encrypt the body and to decrypt the reply.
        final CachedAwsCredentials cachedAwsCredentials = FullTransitStopRepository.get(false);
        final byte[] encryptedRequestBody = encryptionManager.rsaAndAesEncrypt(requestBody.getBytes(StandardCharsets.UTF_8), cachedAwsCredentials);
        final JobResult<HttpResponse> result = plainHttpJobFactory
                .create(url, method, commonHeaders, PARAMETERS, encryptedRequestBody)
                .execute();
        if (result.hasFailed()) {
            return notifyError(result.getFailure());
        }
        // The status code is not checked here; any body that reaches this point goes on to
        // decryption.
        final byte[] response = result.getSuccess().getResponseBody();

        // Decrypt HTTP response.
        final byte[] decryptedResponse;
        try {
            // Any exception from decryption, checked or not, is turned into an SDK Error and
            // reported with CODE_FAILED_DECRYPTING_RESPONSE and the help-page message instead of
            // code 900.
            decryptedResponse = encryptionManager.aesDecrypt(response, cachedAwsCredentials);
        } catch (Exception e) {
            Error error = exceptionToErrorConverter.convertExceptionToError(e);
            return notifyError(BrokerHttpError.CODE_FAILED_DECRYPTING_RESPONSE, error);
        }

        return new JobResult<>(new String(decryptedResponse, StandardCharsets.UTF_8), null);
    }

    /**
     * Uses the same transport as the encrypted path, but the body goes out untouched and the reply
     * is decoded as UTF-8 text.
     */
    private JobResult<String> makeUnencryptedRequest(
            final Map<String, String> commonHeaders,
            final String requestBody,
            final String url,
            final HttpMethod method) {

        // Make HTTP request.
        final JobResult<HttpResponse> result = plainHttpJobFactory
                .create(url, method, commonHeaders, PARAMETERS, requestBody.getBytes())
                .execute();
        if (result.hasFailed()) {
            return notifyError(result.getFailure());
        }
        final byte[] response = result.getSuccess().getResponseBody();
        return new JobResult<>(new String(response, StandardCharsets.UTF_8), null);
    }

    /**
     * Wraps a cause with the fixed code 900 and a generic message; the header, transport and JSON
     * failures use it.
     */
    private JobResult<String> notifyError(final Error error) {
        final BrokerHttpError brokerHttpError = new BrokerHttpError(900, "Unexpected error.", error);
        return new JobResult<>(null, brokerHttpError);
    }

    /**
     * Wraps a cause with a code chosen by the caller and a message that points to the
     * error-handling help page; only the decryption failure uses it.
     */
    private JobResult<String> notifyError(
            final Integer errorCode,
            final Error cause) {
        final BrokerHttpError brokerHttpError = new BrokerHttpError(
                errorCode,
                "See the 'Handling Errors from the SDK' page" +
                        " (https://docs.example/wiki/x/JrNsAw)" +
                        " for information about this error.",
                cause);
        return new JobResult<>(null, brokerHttpError);
    }
}
