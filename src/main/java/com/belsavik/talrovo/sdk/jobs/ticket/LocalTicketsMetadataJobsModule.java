package com.belsavik.talrovo.sdk.jobs.ticket;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.ticket.delete.DeleteAllTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketsMetadataJob;
import com.belsavik.talrovo.sdk.jobs.ticket.save.SaveTicketsMetadataJob;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the repository of the locally stored tickets' metadata, the job that deletes every
 * stored ticket and the storage version of the tickets this SDK writes.
 */
public class LocalTicketsMetadataJobsModule implements Module {

    /**
     * The layout of the stored tickets (one file a ticket holding the broker's JSON of it), saved
     * with the ticket ids on each sync. Metadata of another version (0 when none was ever saved)
     * makes the next sync send no local tickets.
     */
    private static final int SUPPORTED_TICKET_STORAGE_VERSION = 1;

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        final PlatformEncryptedFileStorage encryptedFileStorage =
                serviceLocator.get(PlatformEncryptedFileStorage.class);
        final JsonConverter jsonConverter = serviceLocator.get(JsonConverter.class);
        final LocalTicketsMetadataRepository localTicketsMetadataRepository =
                new LocalTicketsMetadataRepository(
                        new GetTicketsMetadataJob(encryptedFileStorage, jsonConverter),
                        new SaveTicketsMetadataJob(encryptedFileStorage, jsonConverter),
                        serviceLocator.get(CurrentTimeProvider.class),
                        serviceLocator.get(ExceptionToErrorConverter.class));
        serviceLocator.addService(localTicketsMetadataRepository);
        serviceLocator.addService(
                new DeleteAllTicketsJob(encryptedFileStorage, localTicketsMetadataRepository));
        serviceLocator.addService(
                SUPPORTED_TICKET_STORAGE_VERSION, Integer.class, "supportedTicketStorageVersion");
    }
}
