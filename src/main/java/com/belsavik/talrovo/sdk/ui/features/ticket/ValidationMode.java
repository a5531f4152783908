package com.belsavik.talrovo.sdk.ui.features.ticket;

import android.content.res.Resources;

import com.belsavik.talrovo.sdk.R;

/**
 * What the validation area of the ticket screen shows: the ticket's barcode or the visual
 * validator. UNDEFINED stands until the presenter picks one from the ticket.
 */
public enum ValidationMode {
    UNDEFINED(0),
    BARCODE(R.dimen.com_belsavik_talrovo_sdk_ticket_barcode_height),
    VISUAL_VALIDATOR(R.dimen.com_belsavik_talrovo_sdk_ticket_vis_val_height);

    private final int heightResId;

    ValidationMode(final int heightResId) {
        this.heightResId = heightResId;
    }

    /**
     * The height of the validation area in this mode; 0 while undefined.
     */
    public int getHeightPixels(final Resources resources) {
        return heightResId == 0 ? 0 : resources.getDimensionPixelSize(heightResId);
    }
}
