/*
 * After each edit of the activity's second field, clears its error and notifies the activity
 * through onFieldsChanged.
 */
package callbacks;

import android.text.Editable;

import app.ui.helpers.TextWatcherAdapter;

import com.cytadex.app.help.feedback.FeedbackFormActivity;

public final class SecondFieldTextWatcher extends TextWatcherAdapter {
    public final FeedbackFormActivity activity;

    public SecondFieldTextWatcher(FeedbackFormActivity activity) {
        this.activity = activity;
    }

    @Override // app.ui.helpers.TextWatcherAdapter
    public final void afterTextChanged(Editable editable) {
        FeedbackFormActivity activity = this.activity;
        activity.secondField.setError(null);
        activity.onFieldsChanged();
        // This second clear also removes any error that onFieldsChanged may have set on this
        // field.
        activity.secondField.setError(null);
    }
}
