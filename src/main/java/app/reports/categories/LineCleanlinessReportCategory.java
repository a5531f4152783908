/*
 * Describes the line cleanliness report as an options category for lines. createView builds an
 * OptionsReportView from the title, the line cleanliness options array, a second report array and
 * the hint. getOptionsArrayRes returns that same options array, so the inherited getOptionLabel
 * reads from the list the user sees. Its title, image and widget icon are the same cleanliness
 * resources used by the stop branch of CrowdednessOrCleanlinessCategory. The category type, the
 * entity type and the arrays set it apart.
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

public final class LineCleanlinessReportCategory extends OptionsReportCategory {

	@Override
	public boolean isCategory(@NonNull final ReportCategoryType category) {
		return ReportCategoryType.LINE_CLEANLINESS.equals(category);
	}

	@Override
	public ReportCategoryType getCategory() {
		return ReportCategoryType.LINE_CLEANLINESS;
	}

	@Override
	public int getTitleRes() {
		return R.string.cleanliness_title;
	}

	@Override
	public int getImageRes() {
		return R.drawable.img_report_cleanliness;
	}

	@Override
	public View createView(@NonNull CytadexBaseComponentActivity activity, @NonNull ReportCallback callback) {
		return new OptionsReportView(activity,
				R.string.cleanliness_title,
				R.array.line_cleanliness_options_array,
				R.array.report_line_cleanliness,
				R.string.line_cleanliness_hint,
				callback);
	}

	@Override
	public int getWidgetIconRes() {
		return R.drawable.wdg_ic_report_cleanliness;
	}

	@Override
	public ReportEntityType getType() {
		return ReportEntityType.LINE;
	}

	@Override
	public int getOptionsArrayRes() {
		return R.array.line_cleanliness_options_array;
	}
}
