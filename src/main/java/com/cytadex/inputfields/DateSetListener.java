/*
 * Handles the day chosen in a dialog built by DatePickerHelper.createDialog. It turns the day into
 * a timestamp and stores it on the edit text as a keyed tag, then shows the date as localized
 * numeric text. getValue returns that tag in preference to the shown text.
 */
package com.cytadex.inputfields;

import android.app.DatePickerDialog;
import android.text.format.DateUtils;
import android.widget.DatePicker;
import android.widget.EditText;

import app.core.ViewIds;

import com.google.android.material.textfield.TextInputLayout;
import com.cytadex.util.time.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TextInputFieldView.DatePickerHelper datePickerHelper;

    public DateSetListener(final TextInputFieldView.DatePickerHelper datePickerHelper) {
        this.datePickerHelper = datePickerHelper;
    }

    @Override
    public final void onDateSet(final DatePicker view, int year, final int month, final int day) {
        final TextInputLayout layout = datePickerHelper.getView();
        final int defaultTag = TextInputFieldView.DEFAULT_TAG;
        final EditText editText = layout.getEditText();
        // With no edit text attached, the chosen date is dropped.
        if (editText == null) {
            return;
        }

        final Calendar calendar = Calendar.getInstance();
        // The month arrives 0-based from DatePicker, as Calendar expects. This set call leaves
        // seconds and milliseconds at the current clock's values.
        calendar.set(year, month, day, 0, 0);
        long timeInMillis = calendar.getTimeInMillis();

        // TextInputFieldView.getValue returns this tag's decimal millisecond count, not the
        // displayed text.
        editText.setTag(ViewIds.view_tag_param1, timeInMillis); // actual date as a timestamp
        final SimpleDateFormat dateFormat = TimeUtils.DATE_FORMAT;
        editText.setText(DateUtils.formatDateTime(editText.getContext(), timeInMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE));
    }
}
