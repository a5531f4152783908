package com.cytadex.ticketing.belsavik;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AndroidUtils;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration;

import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the mobile-ticket SDK at the application's start, for the brand that the manifest
 * meta-data names (com.cytadex.app.belsavik.*: deployment settings of the brand, its environment
 * and its broker). The SDK registers itself under "brandId-environment", the SDK name that the
 * app's tickets carry (details.TicketDetail.sdkName), by which the ticket screens find it.
 * A build that names no brand or broker has no tickets of the SDK, and no SDK is built.
 */
public final class BelsavikSdkStarter {

    private static final String PREFIX = "com.cytadex.app.belsavik.";

    private BelsavikSdkStarter() {
    }

    @Nullable
    public static AndroidTalroVoSdk start(@NonNull Application application) {
        Bundle metaData = AndroidUtils.getAppMetaData(application);
        String brandId = metaData.getString(PREFIX + "brandId", "");
        String hostname = metaData.getString(PREFIX + "hostname", "");
        if (brandId.isEmpty() || hostname.isEmpty()) {
            return null;
        }
        SdkConfiguration configuration = new SdkConfiguration(
                brandId,
                metaData.getString(PREFIX + "brandName", brandId),
                metaData.getString(PREFIX + "environment", ""),
                hostname,
                metaData.getString(PREFIX + "networkKey", ""),
                Collections.emptyList(),
                metaData.getString(PREFIX + "countryCode", Locale.getDefault().getCountry()),
                metaData.getString(PREFIX + "timeZone", TimeZone.getDefault().getID()),
                metaData.getString(PREFIX + "reportingChannel", ""),
                metaData.getString(PREFIX + "trafficSource", ""),
                metaData.getBoolean(PREFIX + "encryptionEnabled", true),
                // The app opens the SDK's universal ticket with its details page, and hands card
                // data to the SDK's own purchase (app.ticketing5.CardPaymentDataFactory).
                new ApiEntitlements(false, false, true, true, false),
                new PurchaseModes(true, false));
        return AndroidTalroVoSdk.builder()
                .application(application)
                .sdkConfiguration(configuration)
                .uiConfiguration(new UiConfiguration())
                .build();
    }
}
