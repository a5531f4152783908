/*
 * Holds the encrypted file storage given at construction, and declares no methods that read it.
 */
package com.belsavik.talrovo.sdk.jobs.guest_storage.save;

import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;

public class SaveGuestDataUseCase$Factory {

    private final PlatformEncryptedFileStorage encryptedFileStorage;

    public SaveGuestDataUseCase$Factory(PlatformEncryptedFileStorage encryptedFileStorage) {
        this.encryptedFileStorage = encryptedFileStorage;
    }
}
