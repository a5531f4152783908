package com.cytadex.inputfields;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cytadex.commons.utils.Callback;

/**
 * Hands the field view to a callback when the keyboard reports the action this listener was built
 * with in setOnEditorAction.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final TextInputFieldView view;
    public final int actionId;
    public final Callback<InputFieldWidget> callback;

    public EditorActionListener(final TextInputFieldView view, final int actionId, final Callback<InputFieldWidget> callback) {
        this.view = view;
        this.actionId = actionId;
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, int imeOption, final KeyEvent keyEvent) {
        final int defaultTag = TextInputFieldView.DEFAULT_TAG;
        if (imeOption == actionId) {
            callback.invoke(view);
        }
        // Returning false leaves the action unconsumed, so the platform's default handling for
        // that action still runs.
        return false;
    }
}
