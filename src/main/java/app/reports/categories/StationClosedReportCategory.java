/*
 * Describes the station closed report as a label-only category for stops. It returns the
 * STOP_STATION_CLOSED type, its title, image, the STOP entity type and the station closed label,
 * with no view or options. It is the only category in this package whose entity type is fixed to
 * STOP.
 */
package app.reports.categories;

import androidx.annotation.NonNull;

import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

public final class StationClosedReportCategory implements ReportTypeWithLabel {

    @Override
    public boolean isCategory(@NonNull ReportCategoryType category) {
        return ReportCategoryType.STOP_STATION_CLOSED.equals(category);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.STOP_STATION_CLOSED;
    }

    @Override
    public int getTitleRes() {
        return R.string.stop_station_closed_title;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_station_closed;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.STOP;
    }

    @Override
    public int getLabelRes() {
        return R.string.stop_station_closed_label;
    }
}
