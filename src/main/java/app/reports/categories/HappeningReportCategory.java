/*
 * Describes the happening report for a stop, matched only by STOP_HAPPENING. Its view comes from
 * the shared single-selection helper, fed with the same title and options array that getTitleRes
 * and getOptionsArrayRes expose, plus a hint and the callback.
 */
package app.reports.categories;

import android.view.View;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

import reportviews.ReportView.ReportCallback;

public final class HappeningReportCategory extends SingleSelectionReportCategory {

    @Override
    public boolean isCategory(ReportCategoryType reportCategoryType) {
        // Calling equals on the constant keeps a null argument from throwing; a null simply does
        // not match.
        return ReportCategoryType.STOP_HAPPENING.equals(reportCategoryType);
    }

    @Override
    public View createView(CytadexBaseComponentActivity context, ReportCallback reportCallback) {
        // These resource ids are the same ones getTitleRes and getOptionsArrayRes return, so they
        // change together.
        return SingleSelectionReportCategory.createSingleSelectionView(context, R.string.stop_happening_title, R.array.stop_happening_options_array, R.string.stop_happening_hint, reportCallback);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.STOP_HAPPENING;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_happening;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.STOP;
    }

    @Override
    public int getTitleRes() {
        return R.string.stop_happening_title;
    }

    @Override
    public int getWidgetIconRes() {
        return R.drawable.wdg_ic_report_happening;
    }

    @Override
    public int getOptionsArrayRes() {
        return R.array.stop_happening_options_array;
    }
}
