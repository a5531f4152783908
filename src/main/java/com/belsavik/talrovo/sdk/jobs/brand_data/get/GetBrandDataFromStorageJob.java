/*
 * Loads a brand data file from encrypted storage and turns it into BrandData through
 * BuildBrandDataJob, which then looks up the same file's last-modified date.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.internal.models.brand_data.BrandData;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;

public class GetBrandDataFromStorageJob {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final BuildBrandDataJob buildBrandDataJob;

    public GetBrandDataFromStorageJob(
            final PlatformEncryptedFileStorage platformEncryptedFileStorage,
            final BuildBrandDataJob buildBrandDataJob
    ) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.buildBrandDataJob = buildBrandDataJob;
    }

    public JobResult<BrandData> getBrandData(final String filename) {
        final Result<byte[]> result = platformEncryptedFileStorage.getFileContents(
                Folder.getBrandDataFolderName(),
                filename
        );

        // Storage failures are returned unwrapped, unlike the other brand data jobs. A null
        // success value becomes CODE_DATA_DOES_NOT_EXIST_IN_FILE_STORAGE, while an empty array is
        // not null and goes on to be built.
        if (result.hasFailed()) {
            return new JobResult<>(null, result.getFailure());
        } else if (result.getSuccess() == null) {
            final Error error = new BrandDataError(
                    BrandDataError.CODE_DATA_DOES_NOT_EXIST_IN_FILE_STORAGE
            );
            return new JobResult<>(null, error);
        }

        // The file contents decoded as UTF-8 are passed as the first argument and the same
        // filename as the second, so storage is queried twice for one call.
        return buildBrandDataJob.buildBrandData(
                new String(result.getSuccess(), StandardCharsets.UTF_8),
                filename
        );
    }
}
