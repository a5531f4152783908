/*
 * Keeps a reference to the platform credential storage passed in at construction, which is its
 * only state.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.delete;

import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;

public class DeleteAppIdAndPasswordJob {

    private final PlatformCredentialStorage credentialStorage;

    public DeleteAppIdAndPasswordJob(final PlatformCredentialStorage credentialStorage) {
        this.credentialStorage = credentialStorage;
    }
}
