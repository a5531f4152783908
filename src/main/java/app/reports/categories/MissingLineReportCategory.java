/*
 * Describes the missing line report as a label-only category for lines, using the line not found
 * title and label strings and needing no view or option list. Unlike the other fixed categories in
 * this package, getImageRes returns 0 instead of a drawable resource.
 */
package app.reports.categories;

import androidx.annotation.NonNull;

import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

public final class MissingLineReportCategory implements ReportTypeWithLabel {

    @Override
    public boolean isCategory(@NonNull ReportCategoryType category) {
        return ReportCategoryType.LINE_MISSING.equals(category);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.LINE_MISSING;
    }

    @Override
    public int getTitleRes() {
        return R.string.line_not_found_title;
    }

    @Override
    public int getImageRes() {
        return 0;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.LINE;
    }

    @Override
    public int getLabelRes() {
        return R.string.line_not_found_label;
    }
}
