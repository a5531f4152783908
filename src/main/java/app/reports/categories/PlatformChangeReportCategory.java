/*
 * Describes the line platform change report as a single-selection category that applies only to
 * lines. createView builds its view through the shared createSingleSelectionView factory with the
 * platform change title, options array and hint. getOptionsArrayRes returns that same array. The
 * final getOptionLabel inherited from SingleSelectionReportCategory therefore maps a chosen row
 * index back to the platform change option text, and an index outside the array gives null.
 */
package app.reports.categories;

import android.view.View;

import androidx.annotation.NonNull;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

import reportviews.ReportView.ReportCallback;

public final class PlatformChangeReportCategory extends SingleSelectionReportCategory {

    @Override
    public boolean isCategory(@NonNull ReportCategoryType category) {
        return ReportCategoryType.LINE_PLATFORM_CHANGE.equals(category);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.LINE_PLATFORM_CHANGE;
    }

    @Override
    public int getTitleRes() {
        return R.string.line_platform_change_title;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_platform_change;
    }

    @Override
    public View createView(@NonNull CytadexBaseComponentActivity activity, @NonNull ReportCallback callback) {
        return SingleSelectionReportCategory.createSingleSelectionView(activity, R.string.line_platform_change_title, R.array.line_platform_change_options_array, R.string.line_platform_change_hint, callback);
    }

    @Override
    public int getWidgetIconRes() {
        return R.drawable.wdg_ic_report_platform_change;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.LINE;
    }

    @Override
    public int getOptionsArrayRes() {
        return R.array.line_platform_change_options_array;
    }
}
