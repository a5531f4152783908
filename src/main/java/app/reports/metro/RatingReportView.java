package app.reports.metro;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import reportviews.ReportView;

/**
 * A report answered with a star rating; the rating bar is inflated into contentFrame by
 * DriverRankReportCategory.
 */
public final class RatingReportView extends ReportView {

    public RatingReportView(@NonNull Context context, @StringRes int titleRes, @StringRes int hintRes, @NonNull ReportCallback callback) {
        super(context, titleRes, hintRes, callback);
    }
}
