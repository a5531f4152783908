/*
 * Defines the line driver rating report, which collects a star rating rather than a choice from an
 * option list. createView builds a RatingReportView and fills its content frame with the rank
 * layout. It then connects that layout's rating bar to a RatingChangeListener bound to the same
 * view. getOptionLabel turns a position into a row of star characters.
 */
package app.reports.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.metro.ReportCategoryType;
import com.passportparking.mobile.transit.jta.R;

import app.reports.metro.RatingChangeListener;
import app.reports.metro.RatingReportView;
import reportviews.ReportView.ReportCallback;

public final class DriverRankReportCategory implements ReportCategoryWithView {

    @Override
    public boolean isCategory(@NonNull ReportCategoryType category) {
        return ReportCategoryType.LINE_DRIVERS_RANK.equals(category);
    }

    @Override
    public ReportCategoryType getCategory() {
        return ReportCategoryType.LINE_DRIVERS_RANK;
    }

    @Override
    public int getTitleRes() {
        return R.string.line_driver_rank_title;
    }

    @Override
    public int getImageRes() {
        return R.drawable.img_report_driver_rank;
    }

    @Override
    public View createView(@NonNull CytadexBaseComponentActivity activity, @NonNull ReportCallback callback) {
        RatingReportView ratingReportView = new RatingReportView(activity, R.string.line_driver_rank_title, R.string.line_driver_rank_hint, callback);
        // Passing true attaches the inflated layout to contentFrame, which is why the rating bar
        // can be found through contentFrame on the next line.
        LayoutInflater.from(activity).inflate(R.layout.rank_selection_report_layout, ratingReportView.contentFrame, true);
        ((RatingBar) ratingReportView.contentFrame.findViewById(R.id.rank)).setOnRatingBarChangeListener(new RatingChangeListener(ratingReportView));
        return ratingReportView;
    }

    @Override
    public String getOptionLabel(@NonNull Context context, int positionFromZero) {
        final StringBuilder sb = new StringBuilder();
        // One star string is appended per unit of position, so 3 gives three stars; at 0 or below
        // the loop body never runs.
        for (int i = 0; i < positionFromZero; i++) {
            sb.append(context.getString(R.string.unicode_black_star));
        }
        return sb.toString();
    }

    @Override
    public int getWidgetIconRes() {
        return R.drawable.wdg_ic_report_driver_rank;
    }

    @Override
    public ReportEntityType getType() {
        return ReportEntityType.LINE;
    }
}
