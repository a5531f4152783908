/*
 * Hides the soft keyboard when the user starts dragging a RecyclerView, so the keyboard does not
 * cover the list being scrolled.
 */
package com.cytadex.app.mot.purchase;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.commons.utils.UiUtils;

public final class KeyboardHidingScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            UiUtils.hideKeyboard(recyclerView);
        }
    }
}
