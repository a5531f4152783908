/*
 * Holds the encrypted file storage given at construction, and declares no methods that read it.
 */
package com.belsavik.talrovo.sdk.jobs.guest_storage.get;

import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;

public class GetGuestDataUseCase$Factory {

    private final PlatformEncryptedFileStorage encryptedFileStorage;

    public GetGuestDataUseCase$Factory(PlatformEncryptedFileStorage encryptedFileStorage) {
        this.encryptedFileStorage = encryptedFileStorage;
    }

}
