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
 * Registers the repository of the locally stored tickets' metadata and the job that deletes every
 * stored ticket.
 */
public class LocalTicketsMetadataJobsModule implements Module {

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
    }
}
