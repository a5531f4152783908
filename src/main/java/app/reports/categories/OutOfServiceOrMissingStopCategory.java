/*
 * Describes one of two label-only report categories, picked by the constructor's int: 0 gives the
 * line out of service report and any other value gives the stop missing line report. Every method
 * switches on that value, so category type, title, image, entity type and label always come from
 * the same branch.
 */
package app.reports.categories;

import androidx.annotation.NonNull;

import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

public final class OutOfServiceOrMissingStopCategory implements ReportTypeWithLabel {

    /**
     * Only 0 is special; 1 or -3 both select the stop missing line branch, with entity type STOP.
     */
    private final int variant;

    public OutOfServiceOrMissingStopCategory(int type) {
        this.variant = type;
    }

	@Override
	public boolean isCategory(@NonNull final ReportCategoryType category) {
		switch (variant) {
			case 0: return ReportCategoryType.LINE_OUT_OF_SERVICE.equals(category);
			default: return ReportCategoryType.STOP_MISSING_LINE.equals(category);
		}
	}

	@Override
	public ReportCategoryType getCategory() {
		switch (variant){
			case 0: return ReportCategoryType.LINE_OUT_OF_SERVICE;
			default: return ReportCategoryType.STOP_MISSING_LINE;
		}
	}

	@Override
	public int getTitleRes() {
		switch (variant){
			case 0: return R.string.line_out_of_service_title;
			default: return R.string.stop_missing_line_title;
		}
	}

	@Override
	public int getImageRes() {
		switch (variant){
			case 0: return R.drawable.img_report_line_out_of_service;
			default: return R.drawable.img_report_missing_line;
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
	public int getLabelRes() {
		switch (variant){
			case 0: return R.string.line_out_of_service_label;
			default: return R.string.stop_missing_line_label;
		}
	}
}
