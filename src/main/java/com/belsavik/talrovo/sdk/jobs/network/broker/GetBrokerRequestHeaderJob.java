package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.internal.models.network.RequestHeader;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.info.get.GetLocalEnvironmentInfoUseCase;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;
import com.belsavik.talrovo.sdk.models.info.LocalEnvironmentInfo;

/**
 * Builds the broker {@link RequestHeader} from the current authentication token and the local
 * environment info. The following values are populated:
 * <ul>
 *   <li>AppId: {@link RequestHeader#setAppId(String)}</li>
 *   <li>AppVersion: {@link RequestHeader#setAppVersion(String)}</li>
 *   <li>ReportingChannel: {@link RequestHeader#setReportingChannel(String)}</li>
 *   <li>BrandId: {@link RequestHeader#setBrandId(String)}</li>
 *   <li>BuildStage: {@link RequestHeader#setBuildStage(String)}</li>
 *   <li>ClientId: {@link RequestHeader#setClientId(String)}</li>
 *   <li>DeviceId: {@link RequestHeader#setDeviceId(String)}</li>
 *   <li>DeviceModel: {@link RequestHeader#setDeviceModel(String)}</li>
 *   <li>Locale: {@link RequestHeader#setLocale(String)}</li>
 *   <li>PlatformName: {@link RequestHeader#setPlatformName(String)}</li>
 *   <li>SDKVersion: {@link RequestHeader#setSdkVersion(String)}</li>
 *   <li>TimeStampUtc: {@link RequestHeader#setTimestampUTC(String)}</li>
 *   <li>TimeZone: {@link RequestHeader#setTimeZone(String)}</li>
 *   <li>UserAgent: {@link RequestHeader#setUserAgent(String)}</li>
 * </ul>
 */
public class GetBrokerRequestHeaderJob {

    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final GetLocalEnvironmentInfoUseCase getLocalEnvironmentInfoUseCase;
    private final String reportingChannel;

    public GetBrokerRequestHeaderJob(
            final AuthenticationTokenRepository authenticationTokenRepository,
            final GetLocalEnvironmentInfoUseCase getLocalEnvironmentInfoUseCase,
            final String reportingChannel) {
        this.authenticationTokenRepository = authenticationTokenRepository;
        this.getLocalEnvironmentInfoUseCase = getLocalEnvironmentInfoUseCase;
        this.reportingChannel = reportingChannel;
    }

    /**
     * @return a {@link RequestHeader} of type {@link JobResult}.
     * Note that if there is no authentication token the request header will have its {@code
     * sessionToken} set to null.
     */
    public JobResult<RequestHeader> execute() {

        final RequestHeader requestHeader = new RequestHeader();

        // Only a failed lookup stops the job; a successful lookup with no token still builds a
        // header without a session token.
        final JobResult authenticationTokenJobResult = authenticationTokenRepository.getToken();
        if (authenticationTokenJobResult.hasFailed()) {
            return new JobResult<>(null, authenticationTokenJobResult.getFailure());
        }
        final AuthenticationToken authenticationToken = (AuthenticationToken) authenticationTokenJobResult.getSuccess();
        if (authenticationToken != null) {
            requestHeader.setSessionToken(authenticationToken.getToken());
        }

        // The environment info is fetched after the token, so a token failure is reported first
        // and the environment is never queried in that case.
        final JobResult localEnvironmentInfoJobResult = getLocalEnvironmentInfoUseCase.execute();
        if (localEnvironmentInfoJobResult.hasFailed()) {
            return new JobResult<>(null, localEnvironmentInfoJobResult.getFailure());
        }
        final LocalEnvironmentInfo localEnvironmentInfo = (LocalEnvironmentInfo) localEnvironmentInfoJobResult.getSuccess();

        requestHeader.setAppId(localEnvironmentInfo.getAppId());
        requestHeader.setAppVersion(localEnvironmentInfo.getAppVersion());
        requestHeader.setBrandId(localEnvironmentInfo.getBrandId());
        requestHeader.setBuildStage(localEnvironmentInfo.getBuildStage());
        requestHeader.setClientId(localEnvironmentInfo.getClientId());
        requestHeader.setDeviceId(localEnvironmentInfo.getDeviceId());
        requestHeader.setDeviceModel(localEnvironmentInfo.getDeviceModel());
        requestHeader.setLocale(localEnvironmentInfo.getLocale());
        requestHeader.setPlatformName(localEnvironmentInfo.getPlatformName());
        requestHeader.setSdkVersion(localEnvironmentInfo.getSdkVersion());
        // The device date is sent as epoch milliseconds in decimal text, for example a date of one
        // second after the epoch becomes "1000".
        requestHeader.setTimestampUTC(localEnvironmentInfo.getDeviceDate().getTime() + "");
        requestHeader.setTimeZone(localEnvironmentInfo.getDeviceTimeZone());
        requestHeader.setUserAgent(localEnvironmentInfo.getUserAgent());

        // The reporting channel comes from the constructor, not the environment info, so it stays
        // the same for every header this job builds.
        requestHeader.setReportingChannel(reportingChannel);

        // On success the failure is null, and on any failure the header is null and partly built
        // values are discarded.
        return new JobResult<>(requestHeader, null);
    }
}
