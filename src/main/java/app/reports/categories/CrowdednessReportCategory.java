/*
 * Describes the crowdedness report for a stop. It matches only STOP_CROWDEDNESS and supplies the
 * title, image, widget icon and options array. It builds an OptionsReportView from the same title
 * and options array, plus a second array, a hint and the callback.
 */
package app.reports.categories;

import android.view.View;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.reports.service.OptionsReportView;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

import reportviews.ReportView.ReportCallback;

public final class CrowdednessReportCategory extends OptionsReportCategory {

    @Override
    public int getOptionsArrayRes() {
        return R.array.stop_crowdedness_options_array;
    }

    @Override
    public boolean isCategory(ReportCategoryType reportCategoryType) {
        return reportCategoryType == ReportCategoryType.STOP_CROWDEDNESS;
    }

    @Override
    public View createView(CytadexBaseComponentActivity context, ReportCallback reportCallback) {
        // The title and options array passed here are the ones getTitleRes and getOptionsArrayRes
        // return, so changing one without the other would make the view disagree with the
        // category's own metadata.
        return new OptionsReportView(context, R.string.crowdedness_title, R.array.stop_crowdedness_options_array, R.array.report_station_crowdedness, R.string.stop_crowdedness_hint, reportCallback);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.STOP_CROWDEDNESS;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_crowdedness;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.STOP;
    }

    @Override
    public int getTitleRes() {
        return R.string.crowdedness_title;
    }

    @Override
    public int getWidgetIconRes() {
        return R.drawable.wdg_ic_report_crowdedness;
    }
}
