/*
 * Registers the ticket activation services in the service locator. It builds one ActivateTicketJob
 * from services that other modules have already registered, registers that job, and then registers
 * three use-case factories that each receive the same instance. Because every dependency is
 * fetched with locator.get, this module expects GetTicketJob, SaveTicketActivationJob.Factory,
 * CurrentTimeProvider, UsagePeriodProcessorJob, HasRemainingActivationsPredicate,
 * SyncTicketsJobExecutor, PlatformGeolocationService, TicketActivationExtraInfoStorage,
 * ErrorLogger and ApiEntitlements to be available when it is populated.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation;

import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetImplicitlyActivatedTicketUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.ActivateTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.ActivateTicketUseCase$Factory;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.ConfirmTicketActivationUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.HasRemainingActivationsPredicate;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.save.SaveTicketActivationJob;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class ActivateTicketsJobModule implements Module {

    @Override
    public void populateDependencies(ServiceLocator locator) {
        // The job is built once and held in a local variable, so the locator and all three
        // factories share one instance.
        ActivateTicketJob activateTicketJob = new ActivateTicketJob(
                locator.get(GetTicketJob.class),
                locator.get(SaveTicketActivationJob.Factory.class),
                locator.get(CurrentTimeProvider.class),
                locator.get(UsagePeriodProcessorJob.class),
                locator.get(HasRemainingActivationsPredicate.class),
                locator.get(SyncTicketsJobExecutor.class),
                locator.get(PlatformGeolocationService.class),
                locator.get(TicketActivationExtraInfoStorage.class),
                locator.get(ErrorLogger.class)
        );

        // Registering the job itself lets other code fetch the same instance the factories use.
        locator.addService(activateTicketJob);

        // The activation and confirmation factories also receive ApiEntitlements; the
        // implicit-activation factory gets only ticket lookup and the shared job.
        locator.addService(new ActivateTicketUseCase$Factory(
                activateTicketJob,
                locator.get(GetTicketJob.class),
                locator.get(ApiEntitlements.class)
        ));

        locator.addService(new GetImplicitlyActivatedTicketUseCase.Factory(
                locator.get(GetTicketJob.class),
                activateTicketJob
        ));

        locator.addService(new ConfirmTicketActivationUseCase.Factory(
                locator.get(ApiEntitlements.class),
                activateTicketJob,
                locator.get(GetTicketJob.class)
        ));
    }
}
