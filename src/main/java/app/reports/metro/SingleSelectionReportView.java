package app.reports.metro;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import reportviews.ReportView;

/**
 * A report answered by picking one row of a list; the list is inflated into contentFrame by
 * SingleSelectionReportCategory.
 */
public final class SingleSelectionReportView extends ReportView {

    /** The picked row, -1 while nothing is picked. */
    public int selectedIndex = -1;

    public SingleSelectionReportView(@NonNull Context context, @StringRes int titleRes, @StringRes int hintRes, @NonNull ReportCallback callback) {
        super(context, titleRes, hintRes, callback);
    }
}
