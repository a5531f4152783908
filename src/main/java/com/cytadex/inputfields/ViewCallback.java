/*
 * Holds the TextInputFieldView whose constructor registers it as an edit-text-attached listener.
 */
package com.cytadex.inputfields;

import app.ui.helpers.EditTextAttachedListener;

public final class ViewCallback implements EditTextAttachedListener {
    public final TextInputFieldView view;

    public ViewCallback(final TextInputFieldView view) {
        this.view = view;
    }
}
