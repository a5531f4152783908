/*
 * Sets the fragment's drop-down button back to the downward arrow icon each time the popup window
 * it listens to is dismissed.
 */
package com.cytadex.app.lanlelin;

import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.passportparking.mobile.transit.jta.R;

import app.util.ButtonIconUtils;

public final class DismissArrowListener implements PopupWindow.OnDismissListener {

    @NonNull
    public final LanleLinFragment2 fragment;

    public DismissArrowListener(@NonNull final LanleLinFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // This runs on every dismissal, whatever closed the popup, so the fragment's
        // dropDownButton must already exist by then.
        ButtonIconUtils.setButtonIconRes(fragment.dropDownButton, R.drawable.ic_arrow_down_16, 4);
    }
}
