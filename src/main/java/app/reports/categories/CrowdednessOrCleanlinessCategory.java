/*
 * Describes one of two report categories, chosen once by the constructor's int: 0 gives the line
 * crowdedness report and any other value gives the stop cleanliness report. Every method switches
 * on that value to return the matching category type, title, image, widget icon, entity type,
 * options array or report view. The options array from getOptionsArrayRes is the same one passed
 * to the view. The inherited getOptionLabel therefore reads labels from the list the user chose
 * from.
 */
package app.reports.categories;

import android.view.View;

import androidx.annotation.NonNull;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.reports.service.OptionsReportView;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

import reportviews.ReportView.ReportCallback;

/***
 * 描述 线路拥挤度或站点清洁度报告类别
 * **/
public final class CrowdednessOrCleanlinessCategory extends OptionsReportCategory {

    /**
     * Only 0 is singled out; 1, 2 or -1 all select the stop cleanliness branch.
     */
    private final int variant; //0 线路报告位置，非0 站点报告位置

    public CrowdednessOrCleanlinessCategory(int type) {

    	this.variant = type;
    }

	@Override
	public boolean isCategory(@NonNull final ReportCategoryType category) {
		switch (variant) {
			case 0:// 线路报告
				return ReportCategoryType.LINE_CROWDEDNESS.equals(category);
			default: //站点报告
				return ReportCategoryType.STOP_CLEANLINESS.equals(category);
		}
	}

	@Override
	public ReportCategoryType getCategory() {
		switch (variant) {
			case 0:
				return ReportCategoryType.LINE_CROWDEDNESS;
			default:
				return ReportCategoryType.STOP_CLEANLINESS;
		}
	}

	@Override
	public int getTitleRes() {
		switch (variant) {
			case 0:
				return R.string.crowdedness_title;
			default:
				return R.string.cleanliness_title;
		}
	}

	@Override
	public int getImageRes() {
		switch (variant) {
			case 0:
				return R.drawable.img_report_crowdedness;
			default:
				return R.drawable.img_report_cleanliness;
		}
	}

	@Override
	public View createView(@NonNull CytadexBaseComponentActivity activity, @NonNull ReportCallback callback) {
		switch (variant) {
			case 0:
				// The view receives the title, the visible options array, a second report array,
				// the hint and the callback; the stop branch passes its own resources in the same
				// order.
				return new OptionsReportView(activity,
						R.string.crowdedness_title,
						R.array.line_crowdedness_options_array,
						R.array.report_line_crowdedness,
						R.string.line_crowdedness_hint,
						callback);
			default: return new OptionsReportView(activity,
					R.string.cleanliness_title,
					R.array.stop_cleanliness_options_array,
					R.array.report_station_cleanliness,
					R.string.stop_cleanliness_hint,
					callback);
		}
	}

	@Override
	public int getWidgetIconRes() {
		switch (variant) {
			case 0:
				return R.drawable.wdg_ic_report_crowdedness;
			default:
				return R.drawable.wdg_ic_report_cleanliness;
		}
	}

	@Override
	public ReportEntityType getType() {
		switch (variant) {
			case 0:
				return ReportEntityType.LINE;
			default:
				return ReportEntityType.STOP;
		}
	}

	@Override
	public int getOptionsArrayRes() {
		switch (variant) {
			case 0:
				return R.array.line_crowdedness_options_array;
			default:
				return R.array.stop_cleanliness_options_array;
		}
	}
}
