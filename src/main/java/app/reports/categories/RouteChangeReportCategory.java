/*
 * Describes the line route change report as a label-only category for lines. It returns its
 * category type, title and image, the LINE entity type and the route change label string, with no
 * view or options. isCategory matches only LINE_ROUTE_CHANGE.
 */
package app.reports.categories;

import androidx.annotation.NonNull;

import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

public final class RouteChangeReportCategory implements ReportTypeWithLabel {

    @Override
    public boolean isCategory(@NonNull ReportCategoryType category) {
        return ReportCategoryType.LINE_ROUTE_CHANGE.equals(category);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.LINE_ROUTE_CHANGE;
    }

    @Override
    public int getTitleRes() {
        return R.string.line_route_change_title;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_route_change;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.LINE;
    }

    @Override
    public int getLabelRes() {
        return R.string.line_route_change_label;
    }
}
