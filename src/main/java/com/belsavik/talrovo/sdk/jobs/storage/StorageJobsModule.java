/*
 * Registers storage services with the service locator: three guest-data use case factories, a
 * barcode token factory, a barcode token store and a ticket activation extra-info store.
 * populateDependencies reads PlatformEncryptedFileStorage, JsonConverter and
 * PlatformEventsNotifier from the locator and adds the new services back into it, so the locator
 * should already hold those three before this module runs.
 */
package com.belsavik.talrovo.sdk.jobs.storage;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.abt.BarcodeTokenFactory;
import com.belsavik.talrovo.sdk.jobs.abt.BarcodeTokenStorage;
import com.belsavik.talrovo.sdk.jobs.guest_storage.delete.DeleteGuestDataUseCase$Factory;
import com.belsavik.talrovo.sdk.jobs.guest_storage.get.GetGuestDataUseCase$Factory;
import com.belsavik.talrovo.sdk.jobs.guest_storage.save.SaveGuestDataUseCase$Factory;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.TicketActivationExtraInfoStorage;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class StorageJobsModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        final PlatformEncryptedFileStorage platformEncryptedFileStorage = serviceLocator.get(PlatformEncryptedFileStorage.class);
        // The save, get and delete factories all receive the same encrypted file storage instance,
        // so they work against one shared store.
        serviceLocator.addService(new SaveGuestDataUseCase$Factory(platformEncryptedFileStorage));
        serviceLocator.addService(new GetGuestDataUseCase$Factory(platformEncryptedFileStorage));
        serviceLocator.addService(new DeleteGuestDataUseCase$Factory(platformEncryptedFileStorage));
        // One factory instance is both registered and handed to BarcodeTokenStorage, so the
        // storage and other locator users share the same object.
        final BarcodeTokenFactory barcodeTokenFactory = new BarcodeTokenFactory();
        serviceLocator.addService(barcodeTokenFactory);
        serviceLocator.addService(new BarcodeTokenStorage(
                serviceLocator.get(PlatformEncryptedFileStorage.class),
                serviceLocator.get(JsonConverter.class),
                serviceLocator.get(PlatformEventsNotifier.class),
                barcodeTokenFactory
        ));
        serviceLocator.addService(new TicketActivationExtraInfoStorage(
                serviceLocator.get(PlatformEncryptedFileStorage.class),
                serviceLocator.get(JsonConverter.class)
        ));
    }
}
