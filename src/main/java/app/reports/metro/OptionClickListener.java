package app.reports.metro;

import android.view.View;
import android.widget.AdapterView;

/**
 * Takes the clicked row of a single-selection list as the report's answer.
 */
public final class OptionClickListener implements AdapterView.OnItemClickListener {

    private final SingleSelectionReportView reportView;

    public OptionClickListener(SingleSelectionReportView reportView) {
        this.reportView = reportView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        reportView.selectedIndex = position;
        reportView.callback.onReportChanged(position, null);
    }
}
