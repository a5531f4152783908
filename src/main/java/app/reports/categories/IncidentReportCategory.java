/*
 * Describes the incident report for a stop, matched only by STOP_INCIDENT. It builds its view with
 * the shared single-selection helper from the incident title, the incident options array and a
 * hint, and that title and array are the ones its getters return.
 */
package app.reports.categories;

import android.view.View;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

import reportviews.ReportView.ReportCallback;

public final class IncidentReportCategory extends SingleSelectionReportCategory {

    @Override
    public boolean isCategory(ReportCategoryType reportCategoryType) {
        // A null type returns false here, since equals is invoked on the enum constant.
        return ReportCategoryType.STOP_INCIDENT.equals(reportCategoryType);
    }

    @Override
    public View createView(CytadexBaseComponentActivity context, ReportCallback reportCallback) {
        // The title id has no stop_ prefix, unlike the array and hint; getTitleRes returns this
        // same id.
        return SingleSelectionReportCategory.createSingleSelectionView(context, R.string.incident_title, R.array.stop_incident_options_array, R.string.stop_incident_hint, reportCallback);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.STOP_INCIDENT;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_incident;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.STOP;
    }

    @Override
    public int getTitleRes() {
        return R.string.incident_title;
    }

    @Override
    public int getWidgetIconRes() {
        return R.drawable.wdg_ic_report_incident;
    }

    @Override
    public int getOptionsArrayRes() {
        return R.array.stop_incident_options_array;
    }
}
