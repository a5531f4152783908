/*
 * Downloads a brand data file over HTTP, stores it in encrypted storage and returns the BrandData
 * built for it. The nested Factory holds the settings that every download shares: the headers
 * provider, the HTTP job factory, brand id, hostname and encryption flag. Its create method adds
 * the per-call endpoint, folder and filename. execute runs in a fixed order: build the URL, fetch
 * common headers, send the request, save the body, then call BuildBrandDataJob. The first failing
 * step ends the run, and its error goes through notifyError.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.brand_data.BrandDataError;
import com.belsavik.talrovo.sdk.internal.models.brand_data.BrandData;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.network.brand_data.BrandDataEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.brand_data.BrandDataUrlBuilder;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public class GetBrandDataFromNetworkJob {

    /**
     * Keeps the constructor arguments so that each create call only needs the endpoint and the
     * target file. Every job it creates shares the same collaborator instances.
     */
    public static class Factory {

        private final CommonHeadersProvider commonHeadersProvider;
        private final PlainHttpJob.Factory plainHttpJobFactory;
        private final String brandId;
        private final String hostname;
        private final BuildBrandDataJob buildBrandDataJob;
        private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
        private final boolean encryptionEnabled;

        public Factory(
                final CommonHeadersProvider commonHeadersProvider,
                final PlainHttpJob.Factory plainHttpJobFactory,
                final BuildBrandDataJob buildBrandDataJob,
                final PlatformEncryptedFileStorage platformEncryptedFileStorage,
                final String brandId,
                final String hostname,
                final boolean encryptionEnabled
        ) {
            this.commonHeadersProvider = commonHeadersProvider;
            this.plainHttpJobFactory = plainHttpJobFactory;
            this.brandId = brandId;
            this.hostname = hostname;
            this.buildBrandDataJob = buildBrandDataJob;
            this.platformEncryptedFileStorage = platformEncryptedFileStorage;
            this.encryptionEnabled = encryptionEnabled;
        }

        public GetBrandDataFromNetworkJob create(
                final BrandDataEndpoint brandDataEndpoint,
                final String folder,
                final String filename
        ) {
            return new GetBrandDataFromNetworkJob(
                    commonHeadersProvider,
                    plainHttpJobFactory,
                    brandId,
                    hostname,
                    brandDataEndpoint,
                    buildBrandDataJob,
                    platformEncryptedFileStorage,
                    folder,
                    filename,
                    encryptionEnabled
            );
        }
    }

    private final CommonHeadersProvider commonHeadersProvider;
    private final PlainHttpJob.Factory plainHttpJobFactory;
    private final BrandDataEndpoint brandDataEndpoint;
    private final String brandId;
    private final String hostname;
    private final BuildBrandDataJob buildBrandDataJob;
    private final PlatformEncryptedFileStorage platformEncryptedFileStorage;
    private final String folder;
    private final String filename;
    private final boolean encryptionEnabled;

    private GetBrandDataFromNetworkJob(
            final CommonHeadersProvider commonHeadersProvider,
            final PlainHttpJob.Factory plainHttpJobFactory,
            final String brandId,
            final String hostname,
            final BrandDataEndpoint brandDataEndpoint,
            final BuildBrandDataJob buildBrandDataJob,
            final PlatformEncryptedFileStorage platformEncryptedFileStorage,
            final String folder,
            final String filename,
            final boolean encryptionEnabled
    ) {
        this.commonHeadersProvider = commonHeadersProvider;
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.brandId = brandId;
        this.hostname = hostname;
        this.brandDataEndpoint = brandDataEndpoint;
        this.buildBrandDataJob = buildBrandDataJob;
        this.platformEncryptedFileStorage = platformEncryptedFileStorage;
        this.folder = folder;
        this.filename = filename;
        this.encryptionEnabled = encryptionEnabled;
    }

    /**
     * Same rule as in BuildBrandDataJob: brand_data errors are returned as they are, and any other
     * error is wrapped as code 900 with the original as its cause.
     */
    private JobResult<BrandData> notifyError(final Error error) {
        if (error.getDomain().equals("brand_data")) {
            return new JobResult<>(null, error);
        } else {
            final BrandDataError brandDataError = new BrandDataError(
                    900,
                    "Unexpected error.",
                    error
            );

            return new JobResult<>(null, brandDataError);
        }
    }

    /**
     * synchronized on this job instance, so two threads calling execute on the same job run the
     * download and save one after the other. Separate jobs from the factory are not serialized
     * against each other.
     */
    public synchronized JobResult<BrandData> execute() {
        // The encryption flag picks the scheme: true gives https, false gives plain http.
        final String protocol = encryptionEnabled ? "https" : "http";
        final String url = new BrandDataUrlBuilder()
                .setProtocol(protocol)
                .setPath(brandDataEndpoint.getPath())
                .setBrandId(brandId)
                .setHostname(hostname)
                .build();

        // Headers are fetched before the request is made, so a header failure returns without any
        // network call.
        final JobResult<Map<String, String>> commonHeadersJobResult = commonHeadersProvider.provide();

        if (commonHeadersJobResult.hasFailed()) {
            return notifyError(commonHeadersJobResult.getFailure());
        }

        final Map<String, String> commonHeaders = commonHeadersJobResult.getSuccess();
        // No extra headers and an empty body are sent; only the common headers and the endpoint's
        // HTTP method go with the request.
        final JobResult<HttpResponse> result = plainHttpJobFactory.create(
                url,
                brandDataEndpoint.getHttpMethod(),
                commonHeaders,
                Collections.<String, String>emptyMap(),
                "".getBytes(StandardCharsets.UTF_8)
        ).execute();

        if (result.hasFailed()) {
            return notifyError(result.getFailure());
        }

        // The response body bytes are handed unchanged to storage, under the folder and filename
        // given to the factory's create call.
        final byte[] brandDataFileContents = result.getSuccess().getResponseBody();
        final Result<Void> saveResult = platformEncryptedFileStorage.saveFileContents(
                folder,
                filename,
                brandDataFileContents
        );

        // A save failure is reported even though the download succeeded, and no BrandData is built
        // in that case.
        if (saveResult.hasFailed()) {
            return notifyError(saveResult.getFailure());
        }

        // Runs only after a successful save. BuildBrandDataJob then reads the last-modified date
        // of this filename from the brand data folder, with the body decoded as UTF-8 as its first
        // argument.
        return buildBrandDataJob.buildBrandData(
                new String(brandDataFileContents, StandardCharsets.UTF_8),
                filename
        );
    }
}
