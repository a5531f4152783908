package com.cytadex.transit;

import androidx.annotation.NonNull;

import com.cytadex.metro.ReportCategoryType;
import com.telmezo.cytadex.protocol.common.MVUserReportCategoryType;
import com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType;
import com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType;

/**
 * Converts report categories between the app's types and the protocol's.
 */
public final class ReportCategoryConverter {

    private ReportCategoryConverter() {
    }

    /**
     * The protocol union for a report category: a line category is sent as the primary member, a
     * stop category as the secondary one, each under its name without the LINE_/STOP_ prefix.
     */
    @NonNull
    public static MVUserReportCategoryType toCategoryUnion(@NonNull ReportCategoryType category) {
        String name = category.name();
        if (name.startsWith("LINE_")) {
            return MVUserReportCategoryType.primaryCategory(MVUserReportLineCategoryType.valueOf(name.substring("LINE_".length())));
        }
        return MVUserReportCategoryType.secondaryCategory(MVUserReportStopCategoryType.valueOf(name.substring("STOP_".length())));
    }
}
