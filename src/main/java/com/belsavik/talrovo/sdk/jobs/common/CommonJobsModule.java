/*
 * Registers three common services in the service locator: the refresh job, the device-reset use
 * case and the request reference generator. Each constructor argument is fetched with
 * serviceLocator.get, so this module relies on those services having been added to the locator
 * before populateDependencies runs.
 */
package com.belsavik.talrovo.sdk.jobs.common;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.abt.UpdateBarcodeTokenUseCase;
import com.belsavik.talrovo.sdk.jobs.account.delete.DeleteUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.delete.DeleteAppIdAndPasswordJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.UnzipTicketFacesJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.UpdateTicketFacesJob;
import com.belsavik.talrovo.sdk.jobs.common.refresh.RefreshSavedDataJob;
import com.belsavik.talrovo.sdk.jobs.common.reset.ResetDeviceDataUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.jobs.wallet.ShouldSyncJob;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class CommonJobsModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {

        // The refresh job is built from ten collaborators. These include the ticket sync executor,
        // the ticket-face update and unzip jobs, the barcode token use case, geolocation, the
        // entitlements and the error logger; the order of arguments must match the
        // RefreshSavedDataJob constructor.
        serviceLocator.addService(new RefreshSavedDataJob(
                serviceLocator.get(StationsRepository.class),
                serviceLocator.get(SyncTicketsJobExecutor.class),
                serviceLocator.get(UpdateTicketFacesJob.class),
                serviceLocator.get(UnzipTicketFacesJob.class),
                serviceLocator.get(ShouldSyncJob.class),
                serviceLocator.get(ExceptionToErrorConverter.class),
                serviceLocator.get(UpdateBarcodeTokenUseCase.class),
                serviceLocator.get(PlatformGeolocationService.class),
                serviceLocator.get(ApiEntitlements.class),
                serviceLocator.get(ErrorLogger.class)));

        // The reset use case receives the jobs that delete the app id and password and the user
        // account, together with the entitlements.
        serviceLocator.addService(new ResetDeviceDataUseCase(
                serviceLocator.get(DeleteAppIdAndPasswordJob.class),
                serviceLocator.get(DeleteUserAccountJob.class),
                serviceLocator.get(ApiEntitlements.class)));

        // The generator depends only on the platform UUID generator.
        serviceLocator.addService(new RequestReferenceGenerator(serviceLocator.get(PlatformUUIDGenerator.class)));
    }
}
