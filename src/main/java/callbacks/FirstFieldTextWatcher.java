/*
 * After each edit of the activity's first field, clears any error shown on it and calls
 * onFieldsChanged so the activity reacts to the new content.
 */
package callbacks;

import android.text.Editable;

import app.ui.helpers.TextWatcherAdapter;

import com.cytadex.app.help.feedback.FeedbackFormActivity;

public final class FirstFieldTextWatcher extends TextWatcherAdapter {
    public final FeedbackFormActivity activity;

    public FirstFieldTextWatcher(FeedbackFormActivity activity) {
        this.activity = activity;
    }

    @Override // app.ui.helpers.TextWatcherAdapter
    public final void afterTextChanged(Editable editable) {
        FeedbackFormActivity activity = this.activity;
        activity.firstField.setError(null);
        activity.onFieldsChanged();
    }
}
