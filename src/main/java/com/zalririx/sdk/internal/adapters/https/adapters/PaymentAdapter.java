/*
 * Declares callback-based calls that read and change payment profiles and their payment methods.
 * Most results come back through HttpCallback. fetchPaymentMethods, fetchPaymentProfile and
 * updatePaymentMethod use HttpCallbackNullable instead. UserAdapter extends this interface, so any
 * user adapter implementation must provide all of these calls as well.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile;
import java.util.List;
import okhttp3.ResponseBody;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable;

import java.util.Set;

public interface PaymentAdapter {
    /**
     * Takes a PaymentMethodDraft for one PaymentProfileId and delivers a PaymentMethod.
     */
    void addPaymentMethod(PaymentProfileId paymentProfileId,
                          PaymentMethodDraft paymentMethodDraft,
                          HttpCallback<PaymentMethod> httpCallback);

    /**
     * Takes no argument and delivers a PaymentProfile, the same type as fetchPaymentSummary and
     * fetchPaymentProfile.
     */
    void fetchPaymentHistory(HttpCallback<PaymentProfile> httpCallback);

    void fetchPaymentMethods(PaymentProfileId paymentProfileId,
                             HttpCallbackNullable<PaymentProfile> httpCallbackNullable);

    void fetchPaymentProfile(HttpCallbackNullable<PaymentProfile> httpCallbackNullable);

    /**
     * Delivers a List of PaymentProfile rather than a single profile.
     */
    void fetchPaymentProfiles(HttpCallback<List<PaymentProfile>> httpCallback);

    void fetchPaymentSummary(HttpCallback<PaymentProfile> httpCallback);

    /**
     * Takes a PaymentMethodsOrdering for one profile and delivers a List of PaymentMethod.
     */
    void reorderPaymentMethods(PaymentProfileId paymentProfileId,
                               PaymentMethodsOrdering paymentMethodsOrdering,
                               HttpCallback<List<PaymentMethod>> httpCallback);

    /**
     * Delivers the raw OkHttp ResponseBody, not a parsed model, through the nullable callback.
     */
    void updatePaymentMethod(PaymentProfileId paymentProfileId,
                             PaymentMethodId paymentMethodId,
                             HttpCallbackNullable<ResponseBody> httpCallbackNullable);

    /**
     * Takes the String str and a Set of String, so the strings passed hold no duplicates.
     */
    void updatePaymentProfileSettings(String str,
                                      Set<String> set,
                                      HttpCallback<PaymentProfile> httpCallback);
}
