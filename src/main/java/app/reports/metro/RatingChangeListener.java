package app.reports.metro;

import android.widget.RatingBar;

/**
 * Takes the number of stars as the report's answer (DriverRankReportCategory labels it with as many
 * stars).
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    private final RatingReportView reportView;

    public RatingChangeListener(RatingReportView reportView) {
        this.reportView = reportView;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        reportView.callback.onReportChanged((int) rating, null);
    }
}
