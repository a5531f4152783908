/*
 * Forwards a keyboard editor action to the submit method of one of four fragment types, picked by
 * the integer kind given at construction. Kinds 0, 1 and 2 submit on the send action; any other
 * kind is treated as the voucher dialog and submits on done, but only while its action button is
 * clickable.
 */
package app.payment.registration;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.payment.voucher.VoucherDialogFragment;
import app.payment.steps.PaymentStepFragment;
import app.payment.device.SwitchDeviceBaseFragment;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Must match the fragment's real class (0 name step, 1 payment step, 2 switch-device, anything
     * else voucher dialog), or the cast in onEditorAction fails.
     */
    public final int fragmentKind;
    public final Fragment fragment;

    public FragmentEditorActionListener(Fragment fragment, int fragmentKind) {
        this.fragmentKind = fragmentKind;
        this.fragment = fragment;
    }

    // Action 4 is IME "send", action 6 is IME "done"
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Fragment fragment;
        switch (this.fragmentKind) {
            case 0:
                fragment = this.fragment;
                if (i == 4) {
                    ((PaymentNameStepFragment) fragment).submit();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            case 1:
                fragment = this.fragment;
                if (i == 4) {
                    ((PaymentStepFragment) fragment).submit();
                }
                return false;
            case 2:
                fragment = this.fragment;
                if (i == 4) {
                    ((SwitchDeviceBaseFragment) fragment).submit();
                }
                return false;
            default:
                fragment = this.fragment;
                if (i == 6 && ((VoucherDialogFragment) fragment).actionButton.isClickable()) {
                    ((VoucherDialogFragment) fragment).submitVoucher();
                }
                return false;
        }
    }
}
