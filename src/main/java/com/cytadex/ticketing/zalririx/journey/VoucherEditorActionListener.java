/*
 * Submits the voucher in its dialog fragment when the keyboard's Done action fires on the attached
 * text field.
 */
package com.cytadex.ticketing.zalririx.journey;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class VoucherEditorActionListener implements TextView.OnEditorActionListener {

    public final ZalririxAddVoucherDialogFragment fragment;

    public VoucherEditorActionListener(ZalririxAddVoucherDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitVoucher();
        }
        // Returns false even after submitting, so the action is not reported as consumed and the
        // editor's default handling still runs.
        return false;
    }
}
