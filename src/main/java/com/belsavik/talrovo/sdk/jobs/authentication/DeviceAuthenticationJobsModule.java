/*
 * Builds every device-account job over the one credential storage taken from the locator. The app
 * id and password jobs are created once and registered. GetDeviceAccountJob is then composed from
 * those same two instances, so it reads credentials exactly as they do.
 */
package com.belsavik.talrovo.sdk.jobs.authentication;

import com.belsavik.talrovo.sdk.jobs.authentication.delete.DeleteAppIdAndPasswordJob;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppPasswordJob;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetDeviceAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.save.SaveAppIdAndPasswordJob;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the jobs that read, save and delete the device account (app id and password) in the
 * platform's credential storage.
 */
public class DeviceAuthenticationJobsModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        final PlatformCredentialStorage credentialStorage =
                serviceLocator.get(PlatformCredentialStorage.class);
        // Kept in locals so that the registered instances are the very ones GetDeviceAccountJob
        // wraps.
        final GetAppIdJob getAppIdJob = new GetAppIdJob(credentialStorage);
        final GetAppPasswordJob getAppPasswordJob = new GetAppPasswordJob(credentialStorage);
        serviceLocator.addService(getAppIdJob);
        serviceLocator.addService(getAppPasswordJob);
        serviceLocator.addService(new GetDeviceAccountJob(getAppIdJob, getAppPasswordJob));
        // A factory is registered rather than a job, so callers build a save job for each pair of
        // credentials they store.
        serviceLocator.addService(new SaveAppIdAndPasswordJob.Factory(credentialStorage));
        serviceLocator.addService(new DeleteAppIdAndPasswordJob(credentialStorage));
    }
}
