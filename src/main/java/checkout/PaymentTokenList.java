package checkout;

import android.util.SparseArray;

/**
 * What a payment carries beside its amount, by key: 1 the payment gateway's token, 3 the discount
 * context id.
 */
public final class PaymentTokenList {

    public final SparseArray<Object> values = new SparseArray<>();
}
