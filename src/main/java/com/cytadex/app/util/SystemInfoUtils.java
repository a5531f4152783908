/*
 * Turns device and app state into short display strings and values: boolean labels, byte counts as
 * megabytes, transport type names, privacy agreement status and storage space. The methods are
 * static and independent of one another; getPrivacyStatus reads through PrivacySettingsManager and
 * getStorageSpace queries the filesystem via StatFs.
 */
package com.cytadex.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.StatFs;

import androidx.annotation.NonNull;

import app.carbon.CarbonAgreementInfo;
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.tripplanner.TripPlannerTransportType;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTransportOptionPref;
import app.util.CompatUtils;
import commons.StringUtils;
import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Provides utilities functions for retrieving various system info.
 */
public final class SystemInfoUtils {

    @NonNull
    public static String booleanToString(boolean value) {
        return value ? "True" : "False";
    }

    @NonNull
    public static String formatMegabytes(long megaBytes) {
        // The value is divided by 1024 twice, so 1572864 prints as "1.50 MB"; any negative input,
        // such as the -1 from getStorageSpace on failure, prints "None", while 0 prints "0.00 MB".
        return megaBytes >= 0 ? String.format(Locale.ENGLISH, "%.2f MB", megaBytes / 1024. / 1024.) : "None";
    }

    @NonNull
    public static String getTransportOptionNames(@NonNull Set<TripPlannerTransportType> usedTypes) {
        List<String> typeNames = new ArrayList<>(usedTypes.size());

        // A type may add zero, one or two names, one from its route type mapping and one from its
        // transport option mapping; output order follows the set's iteration order.
        for (TripPlannerTransportType type : usedTypes) {
            MVRouteType mvRouteType = ItineraryProtocol.toProtocolRouteType(type);
            if (mvRouteType != null) {
                typeNames.add(mvRouteType.name());
            }
            MVTripPlanTransportOptionPref mvPref = ItineraryProtocol.toProtocolTransportOptionPref(type);
            if (mvPref != null) {
                typeNames.add(mvPref.name());
            }
        }

        return StringUtils.join(", ", typeNames);
    }

    @NonNull
    public static String getPrivacyStatus(@NonNull Context context) {
        CarbonAgreementInfo carbonAgreementInfo = PrivacySettingsManager.get(context).getAgreementInfo();
        Long modified = carbonAgreementInfo != null ? carbonAgreementInfo.timestamp : null;
        // Returns "Never" when there is no agreement info or when it carries no timestamp.
        if (modified == null) {
            return "Never";
        }

        // The trailing Z is a literal, which is only correct because the next line fixes the zone
        // to UTC; the result has the shape "<isAgreed>_yyyy-MM-ddTHH:mm:ss.SSSZ".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatDate = formatter.format(modified);

        return carbonAgreementInfo.isAgreed + "_" + formatDate;
    }

    @SuppressLint("NewApi")
    @NonNull
    public static long[] getStorageSpace(@NonNull String path) {
        // Index 0 holds total bytes and index 1 available bytes; both stay -1 if StatFs throws.
        long[] storageInfo = new long[]{-1, -1};
        try {
            StatFs stats = new StatFs(path);
            if (CompatUtils.isApiAtLeast(18)) {
                storageInfo[0] = stats.getTotalBytes();
            } else {
                // Before API 18 the size is block count times block size; the long cast before
                // multiplying avoids int overflow, since 1,000,000 blocks of 4096 bytes is
                // 4,096,000,000, above the int maximum.
                storageInfo[0] = stats.getBlockCount() * (long) stats.getBlockSize();
            }

            if (CompatUtils.isApiAtLeast(18)) {
                storageInfo[1] = stats.getAvailableBytes();
            } else {
                storageInfo[1] = stats.getAvailableBlocks() * (long) stats.getBlockSize();
            }
        } catch (Exception e) {
            Logger.log("SystemInfoUtils", "Failed to retrieve file stats");
        }
        return storageInfo;
    }
}
