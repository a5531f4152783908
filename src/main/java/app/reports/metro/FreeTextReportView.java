/*
 * Adds an edit field to the base report view and forwards each change of its text to the report
 * callback as a text answer with no option index.
 */
package app.reports.metro;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import reportviews.ReportView;

/**
 * A report answered in the user's own words, with no options.
 */
public final class FreeTextReportView extends ReportView {

    public FreeTextReportView(@NonNull Context context, @StringRes int titleRes, @StringRes int hintRes, @NonNull ReportCallback callback) {
        super(context, titleRes, hintRes, callback);
        EditText editText = new EditText(context);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the callback always gets the full current text,
                // including an empty string once the field is cleared.
                FreeTextReportView.this.callback.onReportChanged(null, s.toString());
            }
        });
        // Inserted at child index 2 of the base view.
        addView(editText, 2);
    }
}
