/*
 * Builds InputFields and sends each one through a Parcel, so the view binds the decoded copy
 * rather than the original. Each test inflates a TextInputFieldView row and checks its hint,
 * counter limit, input type, validation error and value. The date test opens the view's
 * DatePickerDialog by clicking the edit text and confirms a day. It then reads the stored value
 * back as epoch milliseconds.
 */
package com.cytadex.inputfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.EditText;

import app.resources.LayoutIds;

import com.passportparking.mobile.transit.jta.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A field travels in its coded form (parcels and specs carry it through InputField.CODER), and the
 * form's row view shows it and checks its value by its type's rule.
 */
@RunWith(RobolectricTestRunner.class)
public class TextInputFieldViewTest {

    /**
     * Wrapped in the app theme so that the attributes of the inflated layout resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CytadexTheme);

    private static InputField throughParcel(InputField field) {
        Parcel parcel = Parcel.obtain();
        // writeParcelable records the class along with the data, and readParcelable needs a class
        // loader that can load InputField to rebuild it.
        parcel.writeParcelable(field, 0);
        parcel.setDataPosition(0);
        InputField read = parcel.readParcelable(InputField.class.getClassLoader());
        parcel.recycle();
        return read;
    }

    private TextInputFieldView row() {
        // Inflated with no parent, so nothing is attached. The cast holds only while the layout's
        // root is a TextInputFieldView.
        return (TextInputFieldView) LayoutInflater.from(context).inflate(LayoutIds.input_field_text_layout, null);
    }

    @Test
    public void aDecodedTextFieldIsShownAndItsValueChecked() {
        // Going by the assertions below, the third argument becomes the hint, the fourth is the
        // error shown when validation fails, and 40 becomes the counter limit.
        InputField field = throughParcel(new InputField("name", InputFieldType.TEXT, "Name", "Enter your name",
                "Full name", null, 40, null));
        TextInputFieldView view = row();
        // Bound with an initial value of two spaces, which validate treats as blank and rejects.
        view.bind(field, "  ");
        EditText editText = view.getEditText();

        assertEquals("Name", view.getHint().toString());
        assertEquals(40, view.getCounterMaxLength());
        assertEquals(InputType.TYPE_CLASS_TEXT, editText.getInputType());

        assertFalse(view.validate());
        assertEquals("Enter your name", view.getError().toString());
        // Typing clears the error; a name that is not blank passes.
        editText.setText("Ada Lovelace");
        assertNull(view.getError());
        assertTrue(view.validate());
        assertEquals("Ada Lovelace", view.getFieldValue().value);
    }

    @Test
    public void aDateFieldTakesThePickedDayAsItsValue() {
        InputField field = throughParcel(new InputField("birth", InputFieldType.DATE, "Birth date", "Pick a date",
                null, null, 0, new DateInputFieldExtraInfo(0L, 1_000_000_000_000L)));
        TextInputFieldView view = row();
        view.bind(field, null);
        // With no initial value, the date field starts out invalid.
        assertFalse(view.validate());

        view.getEditText().performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(1_000_000_000_000L, picker.getMaxDate());

        dialog.updateDate(2000, Calendar.MARCH, 15);
        // Confirming the dialog sets the field's value. idle runs the tasks this posts before the
        // value is read.
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar picked = Calendar.getInstance();
        // The value is stored as an epoch-millisecond string, and it is read back in the default
        // time zone to check the year, month and day.
        picked.setTimeInMillis(Long.parseLong(view.getValue()));
        assertEquals(2000, picked.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, picked.get(Calendar.MONTH));
        assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
        // The displayed text is a formatted date, not the stored number, so the test only checks
        // that it contains the year.
        assertTrue(view.getEditText().getText().toString().contains("2000"));
        assertTrue(view.validate());
    }
}
