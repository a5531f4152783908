/*
 * Describes the report that a line did not stop, collected as free text rather than through
 * options. createView builds a FreeTextReportView with title and hint, inflates the free text
 * layout into its content frame and sets that layout's label text. Because there are no options,
 * getOptionLabel returns null for every position.
 */
package app.reports.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

import app.reports.metro.FreeTextReportView;
import reportviews.ReportView.ReportCallback;

public final class LineDidntStopReportCategory implements ReportCategoryWithView {

	@Override
	public boolean isCategory(@NonNull final ReportCategoryType category) {
		return ReportCategoryType.LINE_LINE_DIDNT_STOP.equals(category);
	}

	@Override
	public ReportCategoryType getCategory() {
		return ReportCategoryType.LINE_LINE_DIDNT_STOP;
	}

	@Override
	public int getTitleRes() {
		return R.string.line_didnt_stop_title;
	}

	@Override
	public int getImageRes() {
		return R.drawable.img_report_line_not_stop;
	}

	@Override
	public View createView(@NonNull CytadexBaseComponentActivity activity, @NonNull ReportCallback callback) {
		FreeTextReportView freeTextReportView = new FreeTextReportView(activity, R.string.line_didnt_stop_title, R.string.line_didnt_stop_hint, callback);
		// Attaching to contentFrame lets the label be looked up through contentFrame on the next
		// line. The layout must contain a TextView with id free_text_report_label, or the cast or
		// the setText call fails.
		LayoutInflater.from(activity).inflate(R.layout.free_text_report_layout, freeTextReportView.contentFrame, true);
		((TextView) freeTextReportView.contentFrame.findViewById(R.id.free_text_report_label)).setText(R.string.line_didnt_stop_label);
		return freeTextReportView;
	}

	@Override
	public int getWidgetIconRes() {
		return R.drawable.wdg_ic_report_line_not_stop;
	}

	@Override
	public ReportEntityType getType() {
		return ReportEntityType.LINE;
	}

	@Override
	public String getOptionLabel(@NonNull Context context, int positionFromZero) {
		return null;
	}
}
