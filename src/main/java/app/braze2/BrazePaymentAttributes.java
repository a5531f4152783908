/*
 * After the base callback's success handling, copies the payment account's personal details,
 * payment areas and marketing consent status into the user attribute editor. Every key is put
 * unconditionally, so fields that are null on the account are passed on as null.
 */
package app.braze2;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;

import com.cytadex.CytadexApplication;
import com.cytadex.braze.BrazeUserAttributeSync;
import com.cytadex.braze.BrazeUserAttributesCallback;
import com.cytadex.braze.MarketingConsentUpdate;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PersonalDetails;

import java.util.HashSet;
import java.util.List;

public final class BrazePaymentAttributes extends BrazeUserAttributesCallback {

    @NonNull
    public final PaymentAccount paymentAccount;

    public BrazePaymentAttributes(@NonNull CytadexApplication<?, ?, ?> app, @NonNull PaymentAccount paymentAccount) {
        super(app);
        this.paymentAccount = paymentAccount;
    }

    @Override
    public final void onSuccess(@NonNull BrazeUserAttributeSync.TaskResult editor) {
        super.onSuccess(editor);

        PaymentAccount paymentAccount = this.paymentAccount;
        // personalDetails and marketingConsent are dereferenced without checks, so both must be
        // non-null on the account.
        PersonalDetails details = paymentAccount.personalDetails;
        List paymentAreas = paymentAccount.paymentAreas;
        // A null or empty area list becomes null rather than an empty set; otherwise duplicates
        // collapse, so areas [A, B, A] are sent as {A, B}.
        HashSet areas = !CollectionUtils2.isNullOrEmpty(paymentAreas) ? new HashSet(paymentAreas) : null;
        editor.put(BrazeUserAttributeSync.FIRST_NAME, details.firstName);
        editor.put(BrazeUserAttributeSync.LAST_NAME, details.lastName);
        editor.put(BrazeUserAttributeSync.EMAIL, details.email);
        editor.put(BrazeUserAttributeSync.PHONE_NUMBER, details.phoneNumber);
        editor.put(BrazeUserAttributeSync.BIRTH_DATE, details.birthDate);
        editor.put(BrazeUserAttributeSync.PAYMENT_AREAS, areas);
        // Only the consent status is sent, wrapped in an account-update consent object.
        editor.put(BrazeUserAttributeSync.MARKETING_CONSENT, new MarketingConsentUpdate.BrazeAccountUpdateMarketingConsent(paymentAccount.marketingConsent.status));
    }
}
