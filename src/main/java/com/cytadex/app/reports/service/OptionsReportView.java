package com.cytadex.app.reports.service;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import reportviews.ReportView;

/**
 * A report answered by one of a few options shown side by side; once one is picked, the hint gives
 * way to that option's text from the report array.
 */
public final class OptionsReportView extends ReportView {

    public OptionsReportView(@NonNull Context context, @StringRes int titleRes, @ArrayRes int optionsArrayRes, @ArrayRes int reportArrayRes, @StringRes int hintRes, @NonNull ReportCallback callback) {
        super(context, titleRes, hintRes, callback);
        final String[] options = getResources().getStringArray(optionsArrayRes);
        final String[] reports = getResources().getStringArray(reportArrayRes);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(HORIZONTAL);
        for (int i = 0; i < options.length; i++) {
            RadioButton button = new RadioButton(context);
            // The button id is its option's index.
            button.setId(i);
            button.setText(options[i]);
            group.addView(button);
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId >= 0 && checkedId < reports.length) {
                hintView.setText(reports[checkedId]);
            }
            callback.onReportChanged(checkedId, null);
        });
        contentFrame.addView(group);
    }
}
