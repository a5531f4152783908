/*
 * Reads the universal ticket brand configuration from plain file storage in the templates
 * directory and parses it from JSON. The path is built once and used for an existence check, a
 * read, then conversion. A missing file counts as success with no value. Every failure, including
 * a JSON error, is wrapped by notifyError under CODE_FAILED_GETTING_TICKET_FACE_CONFIG.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.filepaths.FilePaths;
import com.belsavik.talrovo.sdk.internal.models.ticket.UniversalTicketBrandConfiguration;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.PlatformPlainFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class GetUniversalTicketBrandConfigurationJob {

    private final PlatformPlainFileStorage platformPlainFileStorage;
    private final JsonConverter jsonConverter;
    private final FilePaths filePaths;

    public GetUniversalTicketBrandConfigurationJob(
            final PlatformPlainFileStorage platformPlainFileStorage,
            final JsonConverter jsonConverter,
            final FilePaths filePaths
    ) {
        this.platformPlainFileStorage = platformPlainFileStorage;
        this.jsonConverter = jsonConverter;
        this.filePaths = filePaths;
    }

    /**
     * The original error becomes the cause, so a caller sees one code for storage and parse
     * failures alike and must inspect the cause to tell them apart.
     */
    private JobResult<UniversalTicketBrandConfiguration> notifyError(final Error error) {
        final BrandDataError brandDataError = new BrandDataError(
                BrandDataError.CODE_FAILED_GETTING_TICKET_FACE_CONFIG,
                error
        );

        return new JobResult<>(null, brandDataError);
    }

    public JobResult<UniversalTicketBrandConfiguration> getUniversalTicketBrandConfiguration() {
        final File baseFilePath = new File(filePaths.getTemplatesDirectoryPath());

        // Joined with java.io.File, so the path uses the platform separator between the templates
        // directory and the configuration filename.
        final String universalTicketBrandConfigurationFullPath = new File(
                baseFilePath,
                BrandDataFileNames.getUniversalTicketBrandConfigurationFilename()
        ).getPath();

        final Result<Boolean> containsFileResult = platformPlainFileStorage.containsFile(
                universalTicketBrandConfigurationFullPath
        );

        if (containsFileResult.hasFailed()) {
            return notifyError(containsFileResult.getFailure());
        }

        final Boolean containsFile = containsFileResult.getSuccess();
        // An absent file is not an error: the result has both value and error null, so callers get
        // neither a configuration nor a failure.
        if (!containsFile) {
            return new JobResult<>(null, null);
        }

        final Result<byte[]> fileContentsResult = platformPlainFileStorage.getFileContents(
                universalTicketBrandConfigurationFullPath
        );

        if (fileContentsResult.hasFailed()) {
            return notifyError(fileContentsResult.getFailure());
        }

        final String brandConfig = new String(fileContentsResult.getSuccess(), StandardCharsets.UTF_8);

        final UniversalTicketBrandConfiguration universalTicketBrandConfiguration;
        try {
            universalTicketBrandConfiguration = jsonConverter.convert(
                    brandConfig,
                    UniversalTicketBrandConfiguration.class
            );
        } catch (JSONException exception) {
            // Only JSONException is caught; its message is kept inside the JsonError that becomes
            // the cause.
            return notifyError(new JsonError(exception.getMessage()));
        }

        return new JobResult<>(universalTicketBrandConfiguration, null);
    }

}
