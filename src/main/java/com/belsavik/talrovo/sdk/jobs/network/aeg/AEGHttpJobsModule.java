/*
 * Registers the AEG request path in the service locator. It builds one AEGHttpJob from three
 * services taken from the locator, plus the hostname and brand id read from the SDK configuration.
 * It then registers an AutoloadsHttpJobs that wraps that job with the locator's JsonConverter and
 * a new AutoloadsHttpErrorMapper. Only AutoloadsHttpJobs is added to the locator; the AEGHttpJob
 * is reachable only through it.
 */
package com.belsavik.talrovo.sdk.jobs.network.aeg;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.AnyStatusHttpJob;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class AEGHttpJobsModule implements Module {

    private final SdkConfiguration sdkConfiguration;

    public AEGHttpJobsModule(SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void populateDependencies(ServiceLocator locator) {
        // Hostname and brand id are copied as strings when this runs, so later changes to the
        // configuration object do not reach this job.
        AEGHttpJob aegHttpJob = new AEGHttpJob(
                locator.get(GetTokenJob.class),
                locator.get(CommonHeadersProvider.class),
                locator.get(AnyStatusHttpJob.Factory.class),
                sdkConfiguration.getHostname(),
                sdkConfiguration.getBrandId()
        );
        AutoloadsHttpErrorMapper autoloadsHttpErrorMapper = new AutoloadsHttpErrorMapper();
        // GetTokenJob, CommonHeadersProvider, AnyStatusHttpJob.Factory and JsonConverter must already
        // be registered before this module runs, or these lookups fail.
        locator.addService(new AutoloadsHttpJobs(aegHttpJob,
                locator.get(JsonConverter.class), autoloadsHttpErrorMapper));
    }
}
