/*
 * Turns a payment failure message into a PurchaseError. Five known message strings map to specific
 * error codes with a shared generic message, and any other text becomes a failed-payment error
 * that keeps the original message.
 */
package com.belsavik.talrovo.sdk.jobs.purchase;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;

public class PurchaseErrorUtils {

    private static Error createError(final Integer code) {
        // Every known code gets the same fixed message, so callers can tell these errors apart
        // only by their code.
        return new PurchaseError(code, "See the 'Handling Errors from the SDK' page (https://wiki.example/wiki/x/JrNsAw) for information about this error.");
    }

    private static Error createFailedMakingPaymentError(String message) {
        return new PurchaseError(PurchaseError.CODE_FAILED_MAKING_PAYMENT, message);
    }

    public static Error createPurchaseError(final String message) {
        // A switch on a String throws NullPointerException for a null message, so callers must
        // pass non-null text. Matching is exact and case-sensitive, so "declined" falls through to
        // the default.
        switch (message) {
            case "INVALID_CARD_NUMBER":
                return createError(PurchaseError.CODE_PAN_INVALID);
            case "EXPIRED_CARD":
                return createError(PurchaseError.CODE_EXPIRED_CARD);
            case "CVV_FAIL":
                return createError(PurchaseError.CODE_SECURITY_CODE_INCORRECT);
            case "AVS_FAIL":
                return createError(PurchaseError.CODE_ADDRESS_VERIFICATION_FAILED);
            case "DECLINED":
                return createError(PurchaseError.CODE_PAYMENT_DECLINED);
            default:
                // Unrecognized messages keep their text so the detail from the payment response is
                // not lost.
                return createFailedMakingPaymentError(message);
        }
    }
}
