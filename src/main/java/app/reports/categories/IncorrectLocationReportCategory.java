/*
 * Describes the incorrect-location report for a stop, matched only by STOP_INCORRECT_LOCATION.
 * Unlike the crowdedness, happening and incident categories, it builds no view and has no options.
 * Through ReportTypeWithLabel it exposes just an image, a title and a separate label.
 */
package app.reports.categories;

import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

/**
 * IncorrectLocationReportCategory represents a report category of type {@link ReportCategoryType#STOP_INCORRECT_LOCATION}.
 */
public final class IncorrectLocationReportCategory implements ReportTypeWithLabel {

    @Override
    public boolean isCategory(ReportCategoryType reportCategoryType) {
        // A null argument yields false rather than an exception.
        return ReportCategoryType.STOP_INCORRECT_LOCATION.equals(reportCategoryType);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.STOP_INCORRECT_LOCATION;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.STOP;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_incorrect_location;
    }

    @Override
    public int getLabelRes() {
        return R.string.stop_incorrect_location_label;
    }

    @Override
    public int getTitleRes() {
        return R.string.stop_incorrect_location_title;
    }
}
