/*
 * Picks one of two padding pairs for the action button after its text changes: the icon-only pair
 * when the text is empty, otherwise the text pair. The Editable argument is never read, so callers
 * may pass null.
 */
package com.cytadex.app.actions;

import android.text.Editable;
import android.widget.Button;

import app.ui.helpers.TextWatcherAdapter;
import app.util.TextUtilities;

import com.google.android.material.button.MaterialButton;
import com.passportparking.mobile.transit.jta.R;

/** Adjusts the icon padding and minimum width of the action button depending on whether it has text. */
public final class ButtonPaddingWatcher extends TextWatcherAdapter
{
    public final QuickActionViewBinder owner;

    public ButtonPaddingWatcher(QuickActionViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        QuickActionViewBinder.ButtonState state = owner.state;
        Button button = state.button;
        //noinspection ResourceType
        int[] currentPadding = (int[]) button.getTag(R.id.view_tag_param1);
        // Each pair is {icon padding, minimum width}, read once when the ButtonState is built, so
        // the same two array instances are reused on every call.
        int[] padding = TextUtilities.isEmpty2(button.getText()) ? state.iconPadding : state.padding;

        // A reference comparison with the array stored in the view tag skips work when that pair
        // is already applied. A button with no tag yet yields null and is always updated.
        if (currentPadding != padding) {
            int padding0 = padding[0];

            if (button instanceof MaterialButton) {
                ((MaterialButton) button).setIconPadding(padding0);
            }
            else {
                button.setCompoundDrawablePadding(padding0);
            }

            button.setMinWidth(padding[1]);
            button.setMinimumWidth(padding[1]);

            button.setTag(R.id.view_tag_param1, padding);
        }
    }
}
