package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;

/**
 * Gives a logged-in rider the payload of a Payzone barcode for the brand of the SDK configuration,
 * built by GeneratePayzonePayloadJob.
 */
public class GeneratePayzonePayloadUseCase {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final GeneratePayzonePayloadJob generatePayzonePayloadJob;
    private final SdkConfiguration sdkConfiguration;

    public GeneratePayzonePayloadUseCase(
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final GeneratePayzonePayloadJob generatePayzonePayloadJob,
            final SdkConfiguration sdkConfiguration) {
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.generatePayzonePayloadJob = generatePayzonePayloadJob;
        this.sdkConfiguration = sdkConfiguration;
    }
}
