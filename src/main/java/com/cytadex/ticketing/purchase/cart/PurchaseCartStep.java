/*
 * Wraps a cart and an optional payment context as the purchase's closing step. Unlike steps that
 * show a fragment, perform opens PurchaseCartConfirmationActivity and passes both as intent
 * extras, so the flow moves to that activity. The step is parceled field by field, and CREATOR
 * reads the same fields back in the same order.
 */
package com.cytadex.ticketing.purchase.cart;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;

/**
 * The purchase's last step: the cart to pay. Performing it hands the cart and its payment context to
 * the cart's confirmation screen, which prices it with the server and pays it through the payment
 * gateway.
 */
public class PurchaseCartStep extends PurchaseStep {

    @NonNull
    public final CartInfo cartInfo;

    /**
     * Not marked non-null, and a null value is still written to the parcel and put in the intent
     * as is.
     */
    public final String paymentContext;

    public PurchaseCartStep(@NonNull String contextId, @NonNull String analyticKey, String detail, @NonNull CartInfo cartInfo, String paymentContext) {
        super(contextId, analyticKey, detail);
        this.cartInfo = cartInfo;
        this.paymentContext = paymentContext;
    }

    @Override
    public void perform(@NonNull PurchaseTicketActivity activity, @NonNull String stepId) {
        // This opens a separate activity, and the stepId is not passed on to it.
        activity.startActivity(new Intent(activity, PurchaseCartConfirmationActivity.class)
                .putExtra("cartInfo", cartInfo)
                .putExtra("paymentContext", paymentContext));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(contextId);
        dest.writeString(analyticKey);
        dest.writeString(detail);
        dest.writeParcelable(cartInfo, flags);
        dest.writeString(paymentContext);
    }

    public static final Parcelable.Creator<PurchaseCartStep> CREATOR = new Parcelable.Creator<PurchaseCartStep>() {
        @Override
        public PurchaseCartStep createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls fill
            // contextId, analyticKey and detail in the order writeToParcel wrote them.
            return new PurchaseCartStep(in.readString(), in.readString(), in.readString(),
                    in.readParcelable(CartInfo.class.getClassLoader()), in.readString());
        }

        @Override
        public PurchaseCartStep[] newArray(int size) {
            return new PurchaseCartStep[size];
        }
    };
}
