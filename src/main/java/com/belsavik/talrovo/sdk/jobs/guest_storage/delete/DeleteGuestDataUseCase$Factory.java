/*
 * Holds the encrypted file storage given at construction, and declares no methods that read it.
 */
package com.belsavik.talrovo.sdk.jobs.guest_storage.delete;

import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;

public class DeleteGuestDataUseCase$Factory {

    private final PlatformEncryptedFileStorage encryptedFileStorage;

    public DeleteGuestDataUseCase$Factory(PlatformEncryptedFileStorage encryptedFileStorage) {
        this.encryptedFileStorage = encryptedFileStorage;
    }
}
