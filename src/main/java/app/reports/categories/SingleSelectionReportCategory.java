/*
 * Base for categories answered by picking one row from a list. It supplies a static factory that
 * builds the list view and a final getOptionLabel that maps a row index back to its option text.
 */
package app.reports.categories;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.passportparking.mobile.transit.jta.R;

import app.reports.metro.OptionClickListener;
import reportviews.ReportView.ReportCallback;
import app.reports.metro.SingleSelectionReportView;

public abstract class SingleSelectionReportCategory implements ReportCategoryWithView {

    @NonNull
    public static SingleSelectionReportView createSingleSelectionView(@NonNull Context context, @StringRes int titleRes, @ArrayRes int optionsArrayRes, @StringRes int hintRes, @NonNull ReportCallback callback) {
        SingleSelectionReportView singleSelectionView = new SingleSelectionReportView(context, titleRes, hintRes, callback);
        // Starting at -1 puts the selection outside the options range, where getOptionLabel would
        // return null.
        singleSelectionView.selectedIndex = -1;
        // The layout is attached to contentFrame so the ListView with id options can be found
        // through contentFrame below; each option string then becomes one row using the
        // single-choice item layout.
        LayoutInflater.from(context).inflate(R.layout.single_selection_report_layout, singleSelectionView.contentFrame, true);
        String[] options = singleSelectionView.getResources().getStringArray(optionsArrayRes);
        ListView listView = (ListView) singleSelectionView.contentFrame.findViewById(R.id.options);
        listView.setAdapter(new ArrayAdapter<>(singleSelectionView.getContext(), R.layout.report_single_choise_list_item, options));
        listView.setOnItemClickListener(new OptionClickListener(singleSelectionView));
        return singleSelectionView;
    }

    @Override
    public final String getOptionLabel(@NonNull Context context, final int position) {
        final Resources res = context.getResources();
        final int optionsArrayRes = getOptionsArrayRes();
        final String[] options = res.getStringArray(optionsArrayRes);
        // Positions outside the array give null; with four options, 4 returns null and 3 returns
        // the last entry.
        if (position >= 0 && position < options.length) {
            return options[position];
        }
        return null;
    }

    @ArrayRes
    public abstract int getOptionsArrayRes();
}
