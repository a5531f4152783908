/*
 * Describes the line temperature report as an options category for lines. createView builds an
 * OptionsReportView and passes the callback through. getOptionsArrayRes returns the same options
 * array the view uses. The final getOptionLabel from OptionsReportCategory therefore turns a
 * chosen index into the matching temperature option text, or null when the index is outside the
 * array.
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

public final class TemperatureReportCategory extends OptionsReportCategory {

    @Override
    public int getOptionsArrayRes() {
        return R.array.line_temperature_options_array;
    }

    @Override
    public boolean isCategory(@NonNull ReportCategoryType category) {
        return ReportCategoryType.LINE_TEMPERATURE.equals(category);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.LINE_TEMPERATURE;
    }

    @Override
    public int getTitleRes() {
        return R.string.line_temperature_title;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_temperature;
    }

    @Override
    public View createView(@NonNull CytadexBaseComponentActivity activity, @NonNull ReportCallback callback) {
        // Arguments follow the order used by the other OptionsReportView callers here: title,
        // options array, report array, hint, callback.
        return new OptionsReportView(activity,
                R.string.line_temperature_title,
                R.array.line_temperature_options_array,
                R.array.report_line_temperature,
                R.string.line_temperature_hint,
                callback);
    }

    @Override
    public int getWidgetIconRes() {
        return R.drawable.wdg_ic_report_temperature;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.LINE;
    }
}
