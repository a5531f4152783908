/*
 * Sends SDK and app errors to a back-end logging endpoint and keeps unsent batches on the device
 * for a later retry. The constructor fixes only configuration; network, JSON, storage and executor
 * collaborators arrive in setUp, and the non-null jobExecutor marks the logger as ready. logErrors
 * drops connectivity errors and fetches environment info. It then wraps each error with a shared
 * device time, environment details and a fresh UUID, and POSTs the batch through the encrypted or
 * plain HTTP job. Unless the response is 200 or the failure is a JSON error, the wrapped entries
 * are serialised and saved; uploadSavedErrors later reads, parses and resends them.
 */
package com.belsavik.talrovo.sdk.jobs.error_logging;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.common.EnvironmentDetails;
import com.belsavik.talrovo.sdk.internal.models.error_logging.ErrorForLogging;
import com.belsavik.talrovo.sdk.internal.models.error_logging.ErrorLoggerRequestBody;
import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.info.get.GetLocalEnvironmentInfoUseCase;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.EncryptMeHttpJob;
import com.belsavik.talrovo.sdk.jobs.network.AnyStatusHttpJob;
import com.belsavik.talrovo.sdk.models.info.LocalEnvironmentInfo;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.platform.storage.PlatformErrorLogStorage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import text.StringFormatter;

/**
 * Handles logging SDK and app errors to the SDK back end.
 *
 * To use, call setUp first.
 */
public class ErrorLogger {
    /**
     * Not read from the device; copied into every EnvironmentDetails this logger builds, along
     * with trafficSource.
     */
    private final String reportingChannel;
    private final String trafficSource;
    /**
     * Built once in the constructor; every upload, live or saved, posts to this same URL.
     */
    private final String url;
    /**
     * Chooses per upload between the shared encrypted job and a new plain job from the factory.
     */
    private final boolean encryptionEnabled;

    /**
     * Volatile and assigned last in setUp. Under the Java memory model, a thread that reads it as
     * non-null also sees the collaborator fields written before it.
     */
    private volatile PlatformJobExecutor jobExecutor;
    /**
     * This field and the rest below stay null until setUp runs.
     */
    private CommonHeadersProvider commonHeadersProvider;
    private GetLocalEnvironmentInfoUseCase getLocalEnvironmentInfoUseCase;
    private JsonConverter jsonConverter;
    private EncryptMeHttpJob encryptMeHttpJob;
    private AnyStatusHttpJob.Factory plainHttpJobFactory;
    private ExceptionToErrorConverter exceptionToErrorConverter;
    private PlatformUUIDGenerator uuidGenerator;
    private PlatformErrorLogStorage platformErrorLogStorage;

    /**
     * Performs no I/O; the logger cannot upload or save anything until setUp is called.
     */
    public ErrorLogger(
            final String hostname,
            final String brandId,
            final String reportingChannel,
            final String trafficSource,
            final boolean encryptionEnabled
    ) {
        // Errors are logged to:
        //  https://{host}/edge/v2/{brandId}/logging/error
        url = StringFormatter.concatenate(
                "https://",
                hostname,
                "/edge/v2/",
                brandId,
                "/logging/error"
        );
        this.reportingChannel = reportingChannel;
        this.trafficSource = trafficSource;
        this.encryptionEnabled = encryptionEnabled;
    }

    /**
     * Parses each stored string independently. A string that fails to parse is skipped, so the
     * result can be shorter than the input: three strings with one malformed give two entries.
     */
    private List<ErrorForLogging> deserializeErrors(final List<String> errors) {
        final List<ErrorForLogging> errorsForLogging = new ArrayList<>();
        for (final String error : errors) {
            try {
                final ErrorForLogging errorForLogging = jsonConverter.convert(error, ErrorForLogging.class);
                errorsForLogging.add(errorForLogging);
            } catch (JSONException e) {
                // Ignore deserializing errors
            }
        }
        return errorsForLogging;
    }

    /**
     * Returns a new list in the original order and leaves the input untouched. For example,
     * [connectivity error, A] gives [A].
     */
    private List<Error> filterUninterestingErrors(final List<Error> errors) {
        final List<Error> filteredErrors = new ArrayList<>();
        for (final Error error : errors) {
            if (!error.isNetworkConnectivityError()) {
                filteredErrors.add(error);
            }
        }
        return filteredErrors;
    }

    /**
     * Mixes device-derived values with the logger's own reportingChannel and trafficSource, which
     * come from constructor configuration.
     */
    private EnvironmentDetails getEnvironmentDetails(final LocalEnvironmentInfo environmentInfo) {
        return new EnvironmentDetails(
                environmentInfo.getAppId(),
                environmentInfo.getAppVersion(),
                environmentInfo.getBrandId(),
                environmentInfo.getClientId(),
                environmentInfo.getDeviceModel(),
                environmentInfo.getDeviceId(),
                environmentInfo.getPlatformName(),
                reportingChannel,
                environmentInfo.getSdkVersion(),
                environmentInfo.getDeviceTimeZone(),
                trafficSource
        );
    }

    /**
     * Each call draws a new UUID, so every entry gets its own identifier even within one batch.
     * The timestamp is the device time in epoch milliseconds.
     */
    private ErrorForLogging getErrorForLogging(
            final Error error,
            final Date deviceTime,
            final EnvironmentDetails environmentDetails,
            final String orguid
    ) {
        return new ErrorForLogging(
                "retail-sdk.error-logs",
                error.getRecursiveErrorDescription(),
                error.getDomain(),
                error.getCode(),
                deviceTime.getTime(),
                orguid,
                uuidGenerator.randomUUID(),
                environmentDetails
        );
    }

    /**
     * Device time and environment details are computed once per batch. Every entry from one call
     * therefore shares the same timestamp and details object. The output matches the input in size
     * and order.
     */
    private List<ErrorForLogging> getErrorsForLogging(
            final List<Error> errors,
            final LocalEnvironmentInfo environmentInfo,
            final String orguid
    ) {
        final Date deviceTime = environmentInfo.getDeviceDate();
        final EnvironmentDetails environmentDetails = getEnvironmentDetails(environmentInfo);
        final List<ErrorForLogging> errorsForLogging = new ArrayList<>();

        for (final Error error : errors) {
            errorsForLogging.add(getErrorForLogging(error, deviceTime, environmentDetails, orguid));
        }

        return errorsForLogging;
    }

    /**
     * Collapses any failure to null; callers treat null as a reason to give up without saving or
     * uploading.
     */
    private LocalEnvironmentInfo getLocalEnvironmentInfo() {
        final JobResult<LocalEnvironmentInfo> result = getLocalEnvironmentInfoUseCase.execute();
        if (result.hasFailed()) {
            return null;
        }
        return result.getSuccess();
    }

    /**
     * Used to tell JSON conversion failures apart from network or server failures after an upload
     * attempt.
     */
    private boolean isJsonError(final Error error) {
        return error.getDomain().equals("json");
    }

    /**
     * Readiness depends only on jobExecutor, which setUp writes after every other collaborator.
     */
    private boolean isSetUp() {
        return jobExecutor != null;
    }

    /**
     * Adapts the blocking logErrors into a job for the executor. The returned JobResult carries
     * neither a success nor a failure.
     */
    private JobResult runLogErrors(final List<Error> errors, final String accountUid) {
        logErrors(errors, accountUid);
        return new JobResult(null, null);
    }

    /**
     * A failure skips only that entry; the remaining entries are still returned for saving.
     */
    private List<String> serializeErrorsForLogging(final List<ErrorForLogging> errorsForLogging) {
        final List<String> errorStrings = new ArrayList<>();
        for (final ErrorForLogging errorForLogging : errorsForLogging) {
            try {
                final String errorString = jsonConverter.convert(errorForLogging);
                errorStrings.add(errorString);
            } catch (JSONException e) {
                // Ignore serialization errors
            }
        }
        return errorStrings;
    }

    /**
     * Common headers depend on the environment info, and the whole batch goes in one request body.
     * If the body cannot be converted, a JsonError result is returned without any network call.
     * Both branches send the same URL, POST method, headers, empty map and UTF-8 body.
     */
    private JobResult<HttpResponse> uploadErrors(
            final List<ErrorForLogging> errors,
            final LocalEnvironmentInfo environmentInfo
    ) {
        final Map<String, String> commonHeaders = commonHeadersProvider.provide(environmentInfo);

        final ErrorLoggerRequestBody requestBody = new ErrorLoggerRequestBody(errors);
        final String requestBodyString;
        try {
            requestBodyString = jsonConverter.convert(requestBody);
        } catch (JSONException e) {
            final Error jsonConvertError = new JsonError(e.getMessage());
            return new JobResult(null, jsonConvertError);
        }

        if (encryptionEnabled) {
            return encryptMeHttpJob.execute(url, HttpMethod.POST, commonHeaders, Collections.emptyMap(), requestBodyString.getBytes(StandardCharsets.UTF_8));
        } else {
            return plainHttpJobFactory.create(url, HttpMethod.POST, commonHeaders, Collections.emptyMap(), requestBodyString.getBytes(StandardCharsets.UTF_8)).execute();
        }
    }

    /**
     * Use this to log errors to the SDK back end.
     *
     * <strong>This method blocks, run with {@link ErrorLogger#logErrorsAsync(List, String)} instead.</strong>
     *
     * @param errors Errors to log.
     * @param orguid Account UID that the errors relate to.
     */
    public void logErrors(final List<Error> errors, final String orguid) {
        final List<Error> filteredErrors = filterUninterestingErrors(errors);
        // A list made up only of connectivity errors stops here, so there is no environment
        // lookup, upload or save.
        if (filteredErrors.isEmpty()) {
            return;
        }

        // Without environment info the errors are dropped, not saved for later.
        final LocalEnvironmentInfo environmentInfo = getLocalEnvironmentInfo();
        if (environmentInfo == null) {
            return;
        }

        // This passes the filtered list, so connectivity errors are never included.
        final List<ErrorForLogging> errorsForLogging = getErrorsForLogging(filteredErrors, environmentInfo, orguid);
        final JobResult<HttpResponse> result = uploadErrors(errorsForLogging, environmentInfo);

        if (result.hasFailed() && isJsonError(result.getFailure())) {
            // Errors that cannot be converted to JSON are not saved for a later upload
            return;
        }

        // Only an exact 200 counts as delivered. A 201 or 500 response, or a non-JSON failure such
        // as a network error, falls through to saving.
        if (result.getSuccess() != null && result.getSuccess().getStatusCode() == 200) {
            // Uploaded, nothing to save
            return;
        }

        // Saves the already-built entries, so a later retry resends their original timestamps and
        // UUIDs.
        final List<String> errorStrings = serializeErrorsForLogging(errorsForLogging);
        platformErrorLogStorage.saveLogs(errorStrings);
    }

    /**
     * Asynchronously uploads the errors to the back end, more specifically to:
     * <code>
     *     https://host/edge/v2/brandId/logging/error
     * </code>
     *
     * @param errors The list of errors to upload.
     * @param accountUid The accountUid to log the errors to.
     */
    public void logErrorsAsync(final List<Error> errors, final String accountUid) {
        // Returns immediately. The list is captured by reference and read later on the executor,
        // so callers should not change it after this call.
        jobExecutor.execute(() -> runLogErrors(errors, accountUid));
    }

    /**
     * Convenience method for {@link #logSDKErrors(List)}
     *
     * @param error The error to log to the back end.
     */
    public void logSDKError(Error error) {
        // Wraps the single error in a one-element list.
        logSDKErrors(Collections.singletonList(error));
    }

    /**
     * Use this to upload SDK level errors to the SDK back end.
     *
     * Does not block.
     *
     * @param errors The list of errors to upload.
     */
    public void logSDKErrors(List<Error> errors) {
        // Before setUp, SDK errors are discarded, not queued.
        if (!isSetUp()) {
            return;
        }

        // SDK-level errors are logged under the fixed account UID "sdk".
        logErrorsAsync(errors, "sdk");
    }

    /**
     * Convenience method for {@link #logSDKError(Error)}
     *
     * @param exception The exception to log to the back end.
     */
    public void logSDKException(final Exception exception) {
        // Checked before conversion because exceptionToErrorConverter is still null before setUp.
        if (!isSetUp()) {
            return;
        }

        final Error error = exceptionToErrorConverter.convertExceptionToError(exception);
        logSDKError(error);
    }

    public void setUp(
            final PlatformJobExecutor jobExecutor,
            final CommonHeadersProvider commonHeadersProvider,
            final GetLocalEnvironmentInfoUseCase getLocalEnvironmentInfoUseCase,
            final JsonConverter jsonConverter,
            final EncryptMeHttpJob encryptMeHttpJob,
            final AnyStatusHttpJob.Factory plainHttpJobFactory,
            final ExceptionToErrorConverter exceptionToErrorConverter,
            final PlatformUUIDGenerator uuidGenerator,
            final PlatformErrorLogStorage platformErrorLogStorage
    ) {
        // Only the first call takes effect; later calls leave the original collaborators in place.
        if (isSetUp()) {
            return;
        }

        this.commonHeadersProvider = commonHeadersProvider;
        this.getLocalEnvironmentInfoUseCase = getLocalEnvironmentInfoUseCase;
        this.jsonConverter = jsonConverter;
        this.encryptMeHttpJob = encryptMeHttpJob;
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.uuidGenerator = uuidGenerator;
        this.platformErrorLogStorage = platformErrorLogStorage;
        // Must stay last, since its non-null value signals that every field above is already set.
        this.jobExecutor = jobExecutor;
    }

    /**
     * Attempts to upload any logged errors stored on the device, read from {@link
     * PlatformErrorLogStorage}.
     *
     * @return Response from uploading the error logs.
     */
    public JobResult<HttpResponse> uploadSavedErrors() {
        final List<String> errorStrings = platformErrorLogStorage.readLogs();
        // With nothing stored, the method returns an empty result and makes no upload.
        if (errorStrings.isEmpty()) {
            return new JobResult(null, null);
        }

        // Entries that fail to parse are dropped. If all fail, an empty batch is still uploaded.
        final List<ErrorForLogging> errors = deserializeErrors(errorStrings);

        // Without environment info, the method returns an empty result and sends nothing.
        final LocalEnvironmentInfo environmentInfo = getLocalEnvironmentInfo();
        if (environmentInfo == null) {
            return new JobResult(null, null);
        }
        final JobResult<HttpResponse> result = uploadErrors(errors, environmentInfo);

        if (result.hasFailed() && isJsonError(result.getFailure())) {
            // JSON errors are ignored
        }

        // The raw upload result goes back to the caller; this method writes nothing to storage
        // itself.
        return result;
    }
}
