/*
 * Describes either the line incident report or the stop facility condition report, chosen by the
 * constructor's int: 0 picks the incident branch and any other value picks the facility branch.
 * Each method switches on that value, so all returned data come from one branch. Both views are
 * built by the shared single-selection factory. getOptionsArrayRes returns the same array handed
 * to that factory, so labels from the inherited getOptionLabel match the rows shown.
 */
package app.reports.categories;

import android.view.View;

import androidx.annotation.NonNull;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

import reportviews.ReportView.ReportCallback;

public final class IncidentOrFacilityReportCategory extends SingleSelectionReportCategory {

    /**
     * Set once in the constructor; only 0 is tested, so 1 or 7 both mean the stop facility
     * condition report.
     */
    private final int variant;

    public IncidentOrFacilityReportCategory(int type) {
        this.variant = type;
    }

	@Override
	public boolean isCategory(@NonNull final ReportCategoryType category) {
		switch (variant) {
			case 0: return ReportCategoryType.LINE_INCIDENT.equals(category);
			default: return ReportCategoryType.STOP_FACILITY_CONDITION.equals(category);
		}
	}

	@Override
	public ReportCategoryType getCategory() {
		switch (variant){
			case 0: return ReportCategoryType.LINE_INCIDENT;
			default: return ReportCategoryType.STOP_FACILITY_CONDITION;
		}
	}

	@Override
	public int getTitleRes() {
		switch (variant){
			case 0: return R.string.incident_title;
			default: return R.string.stop_facility_condition_title;
		}

	}

	@Override
	public int getImageRes() {
		switch (variant){
			case 0: return R.drawable.img_report_incident;
			default: return R.drawable.img_report_facility_condition;
		}
	}

	@Override
	public View createView(@NonNull CytadexBaseComponentActivity activity, @NonNull ReportCallback callback) {
		switch (variant){
			// The two factory calls differ only in title, options array and hint; the callback is
			// passed through unchanged.
			case 0: return SingleSelectionReportCategory.createSingleSelectionView(activity, R.string.incident_title, R.array.line_incident_options_array, R.string.line_incident_hint, callback);
			default: return SingleSelectionReportCategory.createSingleSelectionView(activity, R.string.stop_facility_condition_title, R.array.stop_facility_condition_options_array, R.string.stop_facility_condition_hint, callback);
		}
	}

	@Override
	public int getWidgetIconRes() {
		switch (variant){
			case 0: return R.drawable.wdg_ic_report_incident;
			default: return R.drawable.wdg_ic_report_facility_condition;
		}
	}

	@Override
	public ReportEntityType getType() {
		switch (variant){
			case 0: return ReportEntityType.LINE;
			default: return ReportEntityType.STOP;
		}
	}

	@Override
	public int getOptionsArrayRes() {
		switch (variant){
			case 0: return R.array.line_incident_options_array;
			default: return R.array.stop_facility_condition_options_array;
		}
	}
}
