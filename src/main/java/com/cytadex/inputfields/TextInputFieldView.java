/*
 * Material text input layout that shows one InputField. bind applies hint, placeholder, counter,
 * input type, date-picker behaviour and extra info, and clears state left by any earlier binding
 * so the view can be reused. getValue prefers the timestamp tag that DateSetListener stores over
 * the visible text. validate runs the type's validator and shows the field's error text;
 * textWatcher clears that error and notifies the listener. Saved state is a Bundle with the parent
 * state under "super" and the field under "inputField".
 */
package com.cytadex.inputfields;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.accessibility.AccessibilityUtils;
import app.core.AttrRes;
import app.core.ViewIds;
import app.ui.helpers.TextWatcherAdapter;
import app.util.Preconditions2;
import app.util.TextUtilities;

import com.google.android.material.textfield.TextInputLayout;
import com.cytadex.commons.utils.Callback;

import java.util.Calendar;

public class TextInputFieldView extends TextInputLayout implements InputFieldWidget
{
    /**
     * Null until bind or a restore sets it; validate then reports invalid and getFieldValue
     * returns null.
     */
    public InputField inputField;
    public ValueChangeListener listener;

    public TextInputFieldView(@NonNull final Context context, final AttributeSet attrs)
    {
        this(context, attrs, AttrRes.textInputStyle);
    }

    public TextInputFieldView(@NonNull final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Registers a ViewCallback holding this view as the edit-text-attached listener.
        final TextInputLayout.OnEditTextAttachedListener callback = new ViewCallback(this);
        addOnEditTextAttachedListener(callback);
    }

    public final void bind(@NonNull final InputField inputField, @Nullable final String text)
    {
        Preconditions2.checkNotNull(inputField, "inputField");
        this.inputField = inputField;

        setHint(inputField.hint);
        setPlaceholderText(inputField.placeholder);

        // Values of zero or less (old data decodes to -1) turn the counter off.
        if (inputField.maxLength > 0)
        {
            setCounterMaxLength(inputField.maxLength);
            setCounterEnabled(true);
        }
        else
        {
            setCounterEnabled(false);
        }

        final InputFieldType type = this.inputField.type;
        final EditText editText = getEditText();
        if (editText != null)
        {
            // Clears the plain tag and the separate keyed tag that holds the timestamp getValue
            // reads.
            editText.setTag(null);
            editText.setTag(ViewIds.view_tag_param1, null);
            // The field type sets the keyboard's input type and, when given, the autofill hints.
            editText.setInputType(type.inputType);
            if (type.autoFillHint != null)
            {
                ViewCompat.setAutofillHints(editText, type.autoFillHint);
            }

            // Date fields cannot be typed into; focus or a click opens the picker. Other types
            // clear both listeners, so rebinding a view from a date field to another type removes
            // them.
            if (type == InputFieldType.DATE) {
                editText.setKeyListener(null);   // Focusable but not an editable text (read-only)
                editText.setOnFocusChangeListener(new FocusChangeListener(this));
                editText.setOnClickListener(v -> datePickerHelper.createDialog().show());
            } else {
                editText.setOnFocusChangeListener(null);
                editText.setOnClickListener(null);
            }

            // The tag was just cleared, so this text is the value until a date is picked.
            editText.setText(text);

            // Resetting before applyTo keeps a field without extra info from inheriting the
            // previous field's range.
            datePickerHelper.minDate = -1L;
            datePickerHelper.maxDate = -1L;
            if (inputField.extraInfo != null)
            {
                inputField.extraInfo.applyTo(this);
            }

            if (inputField.contentDescription != null) {
                editText.setContentDescription(inputField.contentDescription);
                AccessibilityUtils.setupEditTextAccessibility(editText, false);
            }
        }
    }

    @Override
    public final InputFieldValue getFieldValue()
    {
        final String value = getValue();
        // Null when the view is unbound or getValue has nothing.
        return inputField != null && value != null ? new InputFieldValue(inputField.id, value) : null;
    }

    @Nullable
    @Override
    public String getValue()
    {
        final EditText editText = getEditText();
        if (editText == null)
        {
            return null;
        }
        final Object tagObj = editText.getTag(ViewIds.view_tag_param1);
        // A picked date yields the tag's millisecond count as text; otherwise the edit text's
        // content is used.
        return tagObj != null ? tagObj.toString() : TextUtilities.toStringOrNull(editText.getText());
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state)
    {
        // A state that is not a Bundle did not come from onSaveInstanceState and goes to the
        // parent unchanged.
        if (!(state instanceof Bundle))
        {
            super.onRestoreInstanceState(state);
        }
        else
        {
            final Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("super"));
            // Only the field object is restored; hint, counter and listeners are not re-applied
            // here.
            inputField = bundle.getParcelable("inputField");
        }
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putParcelable("inputField", inputField);
        return bundle;
    }

    public void setInputFieldListener(@NonNull final ValueChangeListener listener)
    {
        Preconditions2.checkNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final boolean validate()
    {
        // A hidden field always counts as valid
        final boolean isValid = inputField != null
                && (getVisibility() == View.GONE || inputField.type.validator.validate(this));

        // An invalid bound field shows its error text; a valid one clears any error. An unbound
        // view is invalid but shows none.
        setError(!isValid && inputField != null ? inputField.error : null);

        return isValid;
    }

    /**
     * After each edit, clears any shown error so a failed validate does not linger, then notifies
     * the listener if one is set.
     */
    @NonNull
    public final TextWatcherAdapter textWatcher = new TextWatcherAdapter()
    {
        @Override
        public void afterTextChanged(final Editable editable)
        {
            setError(null);
            final ValueChangeListener listener = TextInputFieldView.this.listener;
            if (listener != null)
            {
                listener.onValueChanged();
            }
        }
    };

    @NonNull
    public final DatePickerHelper datePickerHelper = new DatePickerHelper();

    /**
     * The IME option is always applied; a null callback removes any earlier action listener.
     */
    public final void setOnEditorAction(final int imeOption, @Nullable final Callback<InputFieldWidget> callback) {
        final TextView editTextView = this.getEditText();
        if (editTextView == null) {
            return;
        }

        editTextView.setImeOptions(imeOption);
        if (callback != null) {
            editTextView.setOnEditorActionListener(new EditorActionListener(this, imeOption, callback));
        } else {
            editTextView.setOnEditorActionListener(null);
        }
    }

    public static final int DEFAULT_TAG;

    static {
        DEFAULT_TAG = 0;
    }

    /**
     * Holds the date bounds in milliseconds, with -1 meaning none. Being an inner class lets
     * DateSetListener reach the owning view through getView.
     */
    public final class DatePickerHelper {
        public long minDate = -1L;
        public long maxDate = -1L;

        @NonNull
        public final DatePickerDialog createDialog() {
            // The dialog always opens on today's date, not on a previously picked one.
            final Calendar calendar = Calendar.getInstance();

            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            final DatePickerDialog dpd = new DatePickerDialog(getContext(), new DateSetListener(this), year, month, dayOfMonth);
            final DatePicker datePicker = dpd.getDatePicker();
            // The -1 checks leave the picker's own range in place when no bound is set.
            if (minDate != -1L) {
                datePicker.setMinDate(minDate);
            }
            if (maxDate != -1L) {
                datePicker.setMaxDate(maxDate);
            }
            return dpd;
        }

        final TextInputFieldView getView() {
            return TextInputFieldView.this;
        }
    }


}
