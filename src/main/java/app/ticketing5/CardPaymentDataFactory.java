/*
 * Builds SDK card payment data from a filled CreditCardForm. It normalises the expiry into a
 * month-then-year string and always marks the card not to be saved.
 */
package app.ticketing5;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.models.purchase.NewCardPaymentData;
import com.cytadex.view.cc.CreditCardForm;

public final class CardPaymentDataFactory {

    @NonNull
    public static NewCardPaymentData createCardPaymentData(@NonNull CreditCardForm creditCardForm) {
        String month = creditCardForm.month;
        // Pads a single-character month, so "3" becomes "03".
        if (month.length() == 1) {
            month = "0" + month;
        }

        String year = creditCardForm.year;
        // Keeps only the last two characters of a longer year, so "1234" becomes "34"; a year of
        // two or fewer characters is used unchanged.
        if (year.length() > 2) {
            year = year.substring(year.length() - 2);
        }

        return new NewCardPaymentData.Builder().setCardholderName(creditCardForm.name)
                .setFullPAN(creditCardForm.number)
                .setCardExpiryDate(month + year)
                .setSecurityCode(creditCardForm.securityCode)
                .setPostalCode(creditCardForm.postalCode)
                .setShouldSave(false)
                .build();
    }
}
