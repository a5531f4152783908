/*
 * Opens a fresh date picker each time a date field's edit text gains focus; losing focus has no
 * effect.
 */
package com.cytadex.inputfields;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final TextInputFieldView view;

    public FocusChangeListener(final TextInputFieldView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(final View view1, final boolean hasFocus) {
        final TextInputFieldView view = this.view;
        if (hasFocus) {
            // A new dialog is built each time, so the current minDate and maxDate bounds apply.
            view.datePickerHelper.createDialog().show();
        } else {
            final int defaultTag = TextInputFieldView.DEFAULT_TAG;
            view.getClass();
        }
    }
}
