/*
 * Turns a filled card form into new-card payment data: the expiry becomes the month and the year's
 * last two digits, the number and postal code pass through, and saving is off.
 */
package app.ticketing5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belsavik.talrovo.sdk.models.purchase.NewCardPaymentData;
import com.cytadex.view.cc.CreditCardForm;

import org.junit.Test;

/** A card typed into the app's form becomes the mobile-ticket SDK's new-card payment data. */
public class CardPaymentDataFactoryTest {

    @Test
    public void theExpiryGoesAsMonthAndYearInFourDigits() {
        final NewCardPaymentData oneDigitMonth = CardPaymentDataFactory.createCardPaymentData(
                new CreditCardForm("A Rider", "4111111111111111", "3", "2027", "123", "AB1 2CD"));
        // Month "3" is padded to "03" and year "2027" is cut to "27", giving "0327".
        assertEquals("0327", oneDigitMonth.getCardExpiryDate());
        assertEquals("4111111111111111", oneDigitMonth.getFullPAN());
        assertEquals("AB1 2CD", oneDigitMonth.getPostalCode());
        assertFalse(oneDigitMonth.getShouldSave());

        // A two-digit year "27" stays as it is, and a null postal code is accepted.
        assertEquals("1127", CardPaymentDataFactory.createCardPaymentData(
                new CreditCardForm("A Rider", "4111111111111111", "11", "27", "123", null)).getCardExpiryDate());
    }
}
