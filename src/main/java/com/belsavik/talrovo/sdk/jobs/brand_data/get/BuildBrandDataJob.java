/*
 * Builds a BrandData record from the stored brand data file's last-modified date, without reading
 * the file's contents. buildBrandData asks encrypted storage for that date in the brand data
 * folder. Any storage failure goes through notifyError, which keeps errors already in the
 * brand_data domain and wraps all others.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.internal.models.brand_data.BrandData;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.util.Date;

public class BuildBrandDataJob {

    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;

    public BuildBrandDataJob(final PlatformEncryptedFileStorage platformEncryptedFileStorage) {
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
    }

    /**
     * Errors whose domain is exactly brand_data pass through unchanged. Any other domain, such as
     * a storage error, becomes BrandDataError 900 with the original error as its cause.
     */
    private JobResult<BrandData> notifyError(final Error error) {
        if (error.getDomain().equals("brand_data")) {
            return new JobResult<>(null, error);
        } else {
            BrandDataError brandDataError = new BrandDataError(
                    900,
                    "Unexpected error.",
                    error
            );
            return new JobResult<>(null, brandDataError);
        }
    }

    public JobResult<BrandData> buildBrandData(String brandId, String filename) {
        final Result<Date> result = platformEncryptedFileStorage.getLastModifiedDate(
                Folder.getBrandDataFolderName(),
                filename
        );

        if (result.hasFailed()) {
            return notifyError(result.getFailure());
        }

        final Date updateDate = result.getSuccess();
        final BrandData brandData = new BrandData(brandId, updateDate);

        return new JobResult<>(brandData, null);
    }
}
