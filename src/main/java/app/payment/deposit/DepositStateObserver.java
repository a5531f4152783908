/*
 * One-shot observer that detaches from its LiveData on the first value it receives. Kind 0 shows a
 * card-change success toast on a DepositActivity, and any other kind finishes a
 * VoucherDialogFragment's pending action from a TaskResult.
 */
package app.payment.deposit;

import app.resources.StringIds;

import android.widget.Toast;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import app.util.TaskResult;

import app.livedata.SingleLiveEvent;
import app.payment.voucher.VoucherDialogFragment;

import com.cytadex.payment.account.deposit.DepositActivity;

public final class DepositStateObserver implements Observer {
    public final int kind;
    public final Object target;
    public final LiveData liveData;

    public DepositStateObserver(final Object target, final LiveData liveData, final int kind) {
        this.kind = kind;
        this.target = target;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0: {
                final Boolean b = (Boolean) o;
                // Because the observer removes itself first, later values are ignored; a null or
                // false value shows nothing.
                this.liveData.removeObserver(this);
                if (Boolean.TRUE.equals(b)) {
                    Toast.makeText((DepositActivity) this.target, StringIds.payment_change_card_success, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                final TaskResult taskResult = (TaskResult) o;
                ((SingleLiveEvent) this.liveData).removeObserver(this);
                final VoucherDialogFragment voucherDialogFragment = (VoucherDialogFragment) this.target;
                // Controls are restored before the outcome is handled, so a failed attempt leaves
                // the dialog ready for another try; INVISIBLE hides the bar but keeps its space.
                voucherDialogFragment.actionButton.setClickable(true);
                voucherDialogFragment.actionButton.setTextColor(voucherDialogFragment.buttonTextColors);
                voucherDialogFragment.progressBar.setVisibility(View.INVISIBLE);
                if (taskResult.success) {
                    // dismissAllowingStateLoss dismisses the dialog even after the host has saved
                    // its state.
                    voucherDialogFragment.dismissAllowingStateLoss();
                } else {
                    voucherDialogFragment.showError(taskResult.error);
                }
                return;
            }
        }
    }
}
