/*
 * Reacts once to the result of a cart item quantity update: on the first TaskResult it receives,
 * it detaches itself from the live event, hides the activity's progress indicator, and shows an
 * error on the activity only when the result reports failure.
 */
package cart;

import androidx.lifecycle.Observer;

import app.livedata.SingleLiveEvent;
import app.util.TaskResult;

import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity;

public final class CartConfirmationObserver implements Observer {

    public final PurchaseCartConfirmationActivity activity;
    public final SingleLiveEvent cartLiveData;

    public CartConfirmationObserver(PurchaseCartConfirmationActivity activity, SingleLiveEvent liveData) {
        this.activity = activity;
        this.cartLiveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        TaskResult taskResult = (TaskResult) obj;
        // Removing itself first means later emissions of the same event never reach this observer.
        cartLiveData.removeObserver(this);
        activity.hideProgress();
        if (taskResult.success) {
            return;
        }
        activity.showError("Failed to update the cart item quantity!", taskResult.error);
    }
}
