/*
 * Sends single info log entries to a per-brand logging endpoint as JSON POST requests. The
 * constructor fixes only the URL and the encryption choice, and the logger does nothing until
 * setUp supplies its collaborators. logInfoAsync hands work to the job executor, and logInfo
 * builds the entry from the current environment info, converts it to JSON, and posts it through
 * either the encrypting job or a plain job. Every failure on the way is dropped silently, and the
 * HTTP outcome is never read.
 */
package com.belsavik.talrovo.sdk.jobs.info_logging;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.internal.models.common.EnvironmentDetails;
import com.belsavik.talrovo.sdk.internal.models.info_logging.InfoForLogging;
import com.belsavik.talrovo.sdk.internal.models.info_logging.InfoLoggerRequestBody;
import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.info.get.GetLocalEnvironmentInfoUseCase;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.EncryptMeHttpJob;
import com.belsavik.talrovo.sdk.jobs.network.AnyStatusHttpJob;
import com.belsavik.talrovo.sdk.models.info.LocalEnvironmentInfo;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;

public class InfoLogger {
    /**
     * The full endpoint is built once in the constructor and reused for every request.
     */
    private final String url;
    private GetLocalEnvironmentInfoUseCase getLocalEnvironmentInfoUseCase;
    private CommonHeadersProvider commonHeadersProvider;
    /**
     * This field also serves as the set-up flag. Because it is volatile and setUp writes it last,
     * a thread that sees it non-null also sees the other collaborators that setUp assigned.
     */
    private volatile PlatformJobExecutor jobExecutor;
    private JsonConverter jsonConverter;
    private AnyStatusHttpJob.Factory plainHttpJobFactory;
    private EncryptMeHttpJob encryptMeHttpJob;
    private final boolean encryptionEnabled;

    private static final String INFO_LOGGER_PRODUCT_ID = "retail-sdk.info-logs";

    /**
     * @param url Hostname of the proxy microservice, without scheme
     * @param brandId Brand ID to include in the URL
     * @param encryptionEnabled Whether or not requests should be encrypted
     */
    public InfoLogger(final String url, final String brandId, final boolean encryptionEnabled) {
        // The endpoint is the https scheme, then the given host, then /edge/v1/, then the brand
        // id, then /logging/info.
        this.url = "https://" + url + "/edge/v1/" + brandId + "/logging/info";
        this.encryptionEnabled = encryptionEnabled;
    }

    /**
     * Calls made before setUp are dropped without queuing. Once set up, logInfo runs on the
     * executor and the job reports an empty result whatever happens.
     */
    public void logInfoAsync(final String category, final String message) {

        if (!isSetUp()) {
            return;
        }

        jobExecutor.execute(() -> {
            logInfo(category, message);
            return new JobResult<>(null, null);
        });
    }

    /**
     * logInfo relies on setUp having run, because it uses the injected collaborators without
     * checking isSetUp. It is synchronized, so concurrent calls send one at a time.
     */
    public synchronized void logInfo(final String category, final String message) {
        final JobResult<LocalEnvironmentInfo> environmentInfoJobResult = getLocalEnvironmentInfoUseCase.execute();

        if (environmentInfoJobResult.hasFailed()) {
            // If the environment lookup fails, nothing is sent and no error is surfaced.
            return;
        }

        final LocalEnvironmentInfo environmentInfo = environmentInfoJobResult.getSuccess();
        final Map<String, String> headers = commonHeadersProvider.provide(environmentInfo);

        final Date dateTime = environmentInfo.getDeviceDate();
        final EnvironmentDetails environmentDetails = getEnvironmentDetails(environmentInfo);

        final InfoForLogging infoForLogging = getInfoForLogging(category, message, dateTime, environmentDetails);

        // The request body always carries a list holding exactly one entry.
        final ArrayList<InfoForLogging> infoForLoggings = new ArrayList<>();
        infoForLoggings.add(infoForLogging);

        final InfoLoggerRequestBody requestBody = new InfoLoggerRequestBody(infoForLoggings);
        final String jsonBody;
        try {
            jsonBody = jsonConverter.convert(requestBody);
        } catch (JSONException e) {
            return;
        }

        // A null or empty JSON result is treated like a conversion failure and nothing is posted.
        if (jsonBody == null || jsonBody.isEmpty()) {
            return;
        }

        // The encryption flag fixed at construction picks the path. The encrypting job is a single
        // shared instance, while the plain path makes a new job from the factory for each message.
        // In both cases the result is discarded.
        if (encryptionEnabled) {
            encryptMeHttpJob.execute(
                    url,
                    HttpMethod.POST,
                    headers,
                    Collections.<String, String>emptyMap(),
                    jsonBody.getBytes(StandardCharsets.UTF_8)
            );
        } else {
            plainHttpJobFactory.create(
                    url,
                    HttpMethod.POST,
                    headers,
                    Collections.<String, String>emptyMap(),
                    jsonBody.getBytes(StandardCharsets.UTF_8))
                    .execute();
        }
    }

    /**
     * The eighth and the last constructor arguments are always passed as null here.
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
                null,
                environmentInfo.getSdkVersion(),
                environmentInfo.getDeviceTimeZone(),
                null
        );
    }

    private InfoForLogging getInfoForLogging(String category, String message, Date dateTime, EnvironmentDetails environmentDetails) {
        return new InfoForLogging(
                INFO_LOGGER_PRODUCT_ID,
                category,
                message,
                dateTime.getTime(),
                environmentDetails
        );
    }

    /**
     * Only the first call takes effect, and any later calls return without replacing the
     * collaborators.
     */
    public void setUp(
            final PlatformJobExecutor jobExecutor,
            final CommonHeadersProvider commonHeadersProvider,
            final GetLocalEnvironmentInfoUseCase getLocalEnvironmentInfoUseCase,
            final JsonConverter jsonConverter,
            final EncryptMeHttpJob encryptMeHttpJob,
            final AnyStatusHttpJob.Factory plainHttpJobFactory) {

        if (isSetUp()) {
            return;
        }

        this.commonHeadersProvider = commonHeadersProvider;
        this.getLocalEnvironmentInfoUseCase = getLocalEnvironmentInfoUseCase;
        this.jsonConverter = jsonConverter;
        this.encryptMeHttpJob = encryptMeHttpJob;
        this.plainHttpJobFactory = plainHttpJobFactory;
        // Assigned last so that isSetUp turns true only after every other collaborator is in
        // place.
        this.jobExecutor = jobExecutor;
    }


    private boolean isSetUp() {
        return jobExecutor != null;
    }
}
