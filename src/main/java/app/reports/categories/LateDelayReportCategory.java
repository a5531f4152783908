/*
 * Describes the line late or delay report as a label-only category. It returns its category type,
 * title, image, the LINE entity type and a label string, with no view or option list of its own.
 * Its title and label use the line schedule incorrect strings.
 */
package app.reports.categories;

import androidx.annotation.NonNull;

import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

public final class LateDelayReportCategory implements ReportTypeWithLabel {

    @Override
    public boolean isCategory(@NonNull ReportCategoryType category) {
        return ReportCategoryType.LINE_LATE_DELAY.equals(category);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.LINE_LATE_DELAY;
    }

    @Override
    public int getTitleRes() {
        return R.string.line_schedule_incorrect_title;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_late;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.LINE;
    }

    @Override
    public int getLabelRes() {
        return R.string.line_schedule_incorrect_label;
    }
}
