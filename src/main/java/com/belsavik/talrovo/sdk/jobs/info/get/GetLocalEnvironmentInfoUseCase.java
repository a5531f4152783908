/*
 * Gathers a snapshot of the device and app environment. The app id comes from a job, the device id
 * from the platform, and the rest from the platform, locale, calendar and date providers. execute
 * stops at the first failed lookup, checking the app id first and then the device id, and returns
 * that failure. Otherwise it builds a LocalEnvironmentInfo that also carries a locale identifier
 * and a user agent string made by two private helpers.
 */
package com.belsavik.talrovo.sdk.jobs.info.get;

import com.belsavik.talrovo.sdk.error.sdk_info.SDKInfoError;
import com.belsavik.talrovo.sdk.helpers.CurrentCalendarProvider;
import com.belsavik.talrovo.sdk.helpers.CurrentDateProvider;
import com.belsavik.talrovo.sdk.helpers.LocaleProvider;
import com.belsavik.talrovo.sdk.helpers.StringUtils;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.models.info.LocalEnvironmentInfo;
import com.belsavik.talrovo.sdk.platform.info.PlatformInfo;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.util.Calendar;
import java.util.Locale;

public class GetLocalEnvironmentInfoUseCase {

    private final CurrentCalendarProvider currentCalendarProvider;
    private final GetAppIdJob getAppIdJob;
    private final LocaleProvider localeProvider;
    private final PlatformInfo platformInfo;
    private final CurrentDateProvider currentDateProvider;

    public GetLocalEnvironmentInfoUseCase(
            final CurrentCalendarProvider currentCalendarProvider,
            final GetAppIdJob getAppIdJob,
            final LocaleProvider localeProvider,
            final PlatformInfo platformInfo,
            final CurrentDateProvider currentDateProvider) {

        this.currentCalendarProvider = currentCalendarProvider;
        this.getAppIdJob = getAppIdJob;
        this.localeProvider = localeProvider;
        this.platformInfo = platformInfo;
        this.currentDateProvider = currentDateProvider;
    }

    /**
     * The identifier is the language code, plus an underscore and the uppercased country when the
     * country is non-empty. For example, language "en" with country "gb" gives "en_GB", and with
     * an empty country it gives just "en".
     */
    private String getLocaleIdentifier() {
        final Locale locale = localeProvider.provide();

        final StringBuilder stringBuilder = new StringBuilder(locale.getLanguage());

        if (StringUtils.isNotEmpty(locale.getCountry())) {
            stringBuilder.append("_");
            stringBuilder.append(locale.getCountry().toUpperCase());
        }

        return stringBuilder.toString();
    }

    /**
     * Format is clientId/appVersion TalroVoSDK/15.4.1 platformName/platformVersion. The SDK
     * version here must stay in step with setSdkVersion below.
     */
    private String getUserAgent() {
        String clientId = platformInfo.getClientId();
        String appVersion = platformInfo.getAppVersion();
        String platformName = platformInfo.getPlatformName();
        String platformVersion = platformInfo.getPlatformVersion();

        // For example, client "app", version "2.0", platform "web" and platform version "1" give
        // "app/2.0 TalroVoSDK/15.4.1 web/1".
        return clientId + "/" + appVersion + " TalroVoSDK/15.4.1 " + platformName + "/" + platformVersion;
    }

    public JobResult<LocalEnvironmentInfo> execute() {
        // The app id is fetched first. If it fails, nothing else is queried.
        final JobResult jobResult = getAppIdJob.execute();
        if (jobResult.hasFailed()) {
            // The app id failure is wrapped in an SDKInfoError with code 900, and the original
            // failure is kept as its cause.
            return new JobResult<>(null, new SDKInfoError(900, "Unexpected error.", jobResult.getFailure()));
        }
        // The cast assumes the job's success value is a String.
        String appId = (String) jobResult.getSuccess();
        Calendar currentDate = currentCalendarProvider.provide();

        final Result deviceIdResult = platformInfo.getDeviceId();
        if (deviceIdResult.hasFailed()) {
            // A device id failure is passed back as is, without wrapping, unlike the app id
            // failure above.
            return new JobResult<>(null, deviceIdResult.getFailure());
        }
        final LocalEnvironmentInfo localEnvironmentInfo = new LocalEnvironmentInfo.Builder()
                .setAppBuildNumber(platformInfo.getAppBuildNumber())
                .setAppId(appId)
                .setAppVersion(platformInfo.getAppVersion())
                .setBrandId(platformInfo.getBrandId())
                .setBuildStage(platformInfo.getServerEnvironment())
                .setClientId(platformInfo.getClientId())
                .setDeviceId((String) deviceIdResult.getSuccess())
                .setDeviceModel(platformInfo.getDeviceModel())
                .setLocale(getLocaleIdentifier())
                .setPlatformName(platformInfo.getPlatformNameAndVersion())
                .setSdkVersion("15.4.1")
                .setDeviceDate(currentDateProvider.provide())
                .setDeviceTimeZone(currentDate.getTimeZone().getID())
                .setUserAgent(getUserAgent())
                .build();
        return new JobResult<>(localEnvironmentInfo, null);
    }
}
