/*
 * Bottom sheet callback that picks between showing the drag handle and the toolbar as the sheet
 * settles or slides, and cancels the dialog when the sheet is hidden. lastOffset holds a negative
 * sentinel while slides are ignored, a positive sentinel when the next slide should be recorded,
 * and otherwise the first offset seen during settling.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import logging.Logger2;

public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Every state change resets this to the negative sentinel, so only slides during a settle on
     * scrollable content are acted on.
     */
    public float lastOffset;
    public final ToolbarBottomSheetDialog<?> dialog;

    public SheetCallback(ToolbarBottomSheetDialog<?> dialog) {
        super();
        this.lastOffset = -2.14748365E9f;
        this.dialog = dialog;
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
        Logger2.log(
                "ToolBarBottomSheetDialog",
                "onSlide: %s",
                slideOffset);
        if (this.lastOffset != -2.14748365E9f) {
            float last = this.lastOffset;
            // The first slide after settling begins only records its offset, as the reference for
            // later slides.
            if (last == 2.14748365E9f) {
                this.lastOffset = slideOffset;
            } else {
                ToolbarBottomSheetDialog<?> cf = this.dialog;
                // Later slides compare against that first offset, not the previous one. Rising
                // from a non-negative offset, for example 0.4 to 0.6, shows the toolbar; anything
                // else, such as 0.4 to 0.3, shows the handle.
                if (last >= 0 && slideOffset > last) {
                    ToolbarBottomSheetDialog.showToolbar(cf);
                } else {
                    ToolbarBottomSheetDialog.showHandle(cf);
                }

            }
        }
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        Logger2.log(
                "ToolBarBottomSheetDialog",
                "onStateChanged: newState=%s",
                newState);
        this.lastOffset = -2.14748365E9f;
        ToolbarBottomSheetDialog<?> sheetDialog = this.dialog;
        Dialog dialog;
        switch (newState) {
            case BottomSheetBehavior.STATE_COLLAPSED:
            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                // The header swaps only when the content overflows; otherwise neither view is
                // changed here.
                if (ToolbarBottomSheetDialog.canScroll(sheetDialog)) {
                    ToolbarBottomSheetDialog.showHandle(sheetDialog);
                    return;
                }
                break;
            case BottomSheetBehavior.STATE_SETTLING:
                if (ToolbarBottomSheetDialog.canScroll(sheetDialog)) {
                    this.lastOffset = 2.14748365E9f;
                }
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                if (ToolbarBottomSheetDialog.canScroll(sheetDialog)) {
                    ToolbarBottomSheetDialog.showToolbar(sheetDialog);
                    return;
                }
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                // Hiding the sheet cancels the dialog, so dragging or toggling the sheet away ends
                // the dialog.
                dialog = sheetDialog.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                }
                break;
        }
    }
}
