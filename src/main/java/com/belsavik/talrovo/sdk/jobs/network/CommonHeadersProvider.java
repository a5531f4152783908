/*
 * provide() fetches the local environment info and builds the header map from its user agent. The
 * overload that takes the info lets a caller that already has it skip that lookup.
 */
package com.belsavik.talrovo.sdk.jobs.network;

import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.info.get.GetLocalEnvironmentInfoUseCase;
import com.belsavik.talrovo.sdk.models.info.LocalEnvironmentInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request to the SDK's servers carries: a JSON content type and the user agent
 * of the app and device.
 */
public class CommonHeadersProvider {

    private final GetLocalEnvironmentInfoUseCase getLocalEnvironmentInfoUseCase;

    public CommonHeadersProvider(final GetLocalEnvironmentInfoUseCase getLocalEnvironmentInfoUseCase) {
        this.getLocalEnvironmentInfoUseCase = getLocalEnvironmentInfoUseCase;
    }

    public JobResult<Map<String, String>> provide() {
        final JobResult<LocalEnvironmentInfo> environmentInfoResult = getLocalEnvironmentInfoUseCase.execute();
        // If the environment info cannot be obtained, its failure is returned and no headers are
        // built.
        if (environmentInfoResult.hasFailed()) {
            return new JobResult<>(null, environmentInfoResult.getFailure());
        }
        return new JobResult<>(provide(environmentInfoResult.getSuccess()), null);
    }

    public Map<String, String> provide(final LocalEnvironmentInfo environmentInfo) {
        // A new map is built on each call, so a caller may add its own headers without changing
        // those of another request.
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("User-Agent", environmentInfo.getUserAgent());
        return headers;
    }
}
