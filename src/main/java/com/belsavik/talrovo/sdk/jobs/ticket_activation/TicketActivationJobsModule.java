/*
 * Registers the ticket activation jobs with the service locator. It looks up the credential
 * storage and the JSON converter, builds one get job and one save job over them, and hands those
 * same two instances to the single-activation factory and to the delete job. As a result, every
 * registered activation job reads and writes through the same pair of objects.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.delete.DeleteTicketActivationsJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.get.GetTicketActivationsJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.save.SaveTicketActivationJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.save.SaveTicketActivationsJob;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the jobs that read, save and delete the activation records of tickets, which are kept
 * in the credential storage.
 */
public class TicketActivationJobsModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // Both services are looked up rather than built here, so they must already be registered
        // when this module runs.
        final PlatformCredentialStorage credentialStorage =
                serviceLocator.get(PlatformCredentialStorage.class);
        final JsonConverter jsonConverter = serviceLocator.get(JsonConverter.class);
        final GetTicketActivationsJob getTicketActivationsJob =
                new GetTicketActivationsJob(credentialStorage, jsonConverter);
        final SaveTicketActivationsJob saveTicketActivationsJob =
                new SaveTicketActivationsJob(credentialStorage, jsonConverter);
        serviceLocator.addService(getTicketActivationsJob);
        serviceLocator.addService(saveTicketActivationsJob);
        // A factory is registered rather than a job, because each single save needs its own ticket
        // id and record, as the create call in ActivateTicketJob shows.
        serviceLocator.addService(
                new SaveTicketActivationJob.Factory(getTicketActivationsJob, saveTicketActivationsJob));
        serviceLocator.addService(new DeleteTicketActivationsJob(
                getTicketActivationsJob, saveTicketActivationsJob, credentialStorage));
    }
}
