/*
 * Checks which tokenizer a payment-method gateway builds for a purchase and that the gateway
 * survives a parcel round trip. Each tokenizer test wraps a stored method in a
 * PaymentMethodGateway and gets a tokenizer through tokenize. It then reads the outcome through
 * tokenOf, which fails unless the tokenizer's live data already holds a success. The CVV case
 * drives a real dialog hosted in a Robolectric activity, idling the main looper so the dialog and
 * its click callback run before the checks. The parcel case writes a gateway, rewinds and reads it
 * back through CREATOR.
 */
package com.cytadex.payment.gateway.paymentmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;

import com.cytadex.CytadexActivity;
import com.cytadex.payment.account.balance.BalancePaymentMethod;
import com.cytadex.payment.account.balance.BalancePreview;
import com.cytadex.payment.account.bank.BankPaymentMethod;
import com.cytadex.payment.account.bank.BankPreview;
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.account.externalpayment.ExternalPaymentMethod;
import com.cytadex.payment.account.externalpayment.ExternalPaymentMethodPreview;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.account.paymentmethod.PaymentMethodStatus;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.gateway.PaymentGateway;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.view.cc.CreditCardPreview;
import com.cytadex.view.cc.CreditCardType;
import com.passportparking.mobile.transit.jta.R;

import dialogs.PaymentExtraInfoCvvDialog;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Parcel, Looper and the AlertDialog need the Android framework, which the Robolectric runner
 * supplies on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodGatewayTest {

    /** A plain screen of the app's base activity, which hosts the CVV dialog. */
    public static class Screen extends CytadexActivity {
    }

    /**
     * Shared by the CVV test and the no-CVV test, each of which checks that the token carries this
     * id.
     */
    private static final PaymentMethodId CARD_ID = new PaymentMethodId(ClearanceProviderType.SPREEDLY, "card-1");

    /**
     * Only needed to build the card and bank methods; no test reads these previews back.
     */
    private static final CreditCardPreview CARD = new CreditCardPreview(CreditCardType.VISA, "4242", "12/30", null);
    private static final BankPreview BANK = new BankPreview(null, "Bank", "12-345");

    /**
     * The request carries only the verification type and leaves its other four fields null, so the
     * tests show what the gateway picks from the method and the type.
     */
    private static PaymentGateway.Tokenizer tokenize(PaymentMethod method, PurchaseVerificationType type) {
        return new PaymentMethodGateway(method).createTokenizer(new PaymentGateway.TokenizationRequest(null, null, null, type, null));
    }

    /**
     * Reads the current result without starting or waiting, so for methods without a CVV a success
     * must already be set when createTokenizer returns; a null value fails here with a
     * NullPointerException.
     */
    private static PaymentMethodGatewayToken tokenOf(PaymentGateway.Tokenizer tokenizer) {
        PaymentGateway.Tokenizer.Result result = tokenizer.liveData.getValue();
        assertEquals(PaymentGateway.Tokenizer.Result.SUCCESS, result.status);
        // A token of any other class fails with a ClassCastException.
        return (PaymentMethodGatewayToken) result.token;
    }

    @Test
    public void cvvCardAsksForTheCvvAndItsTokenCarriesIt() {
        // Built with true and asked for CVV verification, so the gateway has to hand back the CVV
        // tokenizer.
        CreditCardPaymentMethod card = new CreditCardPaymentMethod(CARD_ID, PaymentMethodStatus.ACTIVE, true, CARD);
        PaymentGateway.Tokenizer tokenizer = tokenize(card, PurchaseVerificationType.CVV);
        assertTrue(tokenizer instanceof PaymentMethodCvvTokenizer);

        // setup() takes the activity through create, start and resume, so it can show the dialog
        // fragment.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        tokenizer.start(screen);
        // Runs the fragment transaction that start posted; without it the dialog does not exist
        // yet and requireDialog throws.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no token before the user answers", tokenizer.liveData.getValue());

        PaymentExtraInfoCvvDialog dialogFragment = ((PaymentMethodCvvTokenizer) tokenizer).dialog;
        // The cast gives access to the dialog's buttons; requireDialog throws if the fragment has
        // no dialog.
        AlertDialog dialog = (AlertDialog) dialogFragment.requireDialog();
        ((EditText) dialog.findViewById(R.id.cvv_edit_text)).setText("737");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the click posted to the main looper run before the token is read.
        shadowOf(Looper.getMainLooper()).idle();

        PaymentMethodGatewayToken token = tokenOf(tokenizer);
        assertEquals(CARD_ID, token.paymentMethodId);
        // The typed CVV, not a stored id, becomes the token string.
        assertEquals("737", token.token);
    }

    @Test
    public void methodsWithoutCvvGetTheirStoredIdAsToken() {
        // One method of each kind; the card here is built with false, unlike the CVV test's card.
        PaymentMethod[] methods = {
                new CreditCardPaymentMethod(CARD_ID, PaymentMethodStatus.ACTIVE, false, CARD),
                new BankPaymentMethod(new PaymentMethodId(ClearanceProviderType.PAYLINE, "bank-1"), PaymentMethodStatus.ACTIVE, false, BANK),
                new BalancePaymentMethod(new PaymentMethodId(ClearanceProviderType.PAYLINE, "balance-1"), PaymentMethodStatus.ACTIVE, false,
                        new BalancePreview(null, "Balance", new CurrencyAmount("EUR", BigDecimal.TEN))),
                new ExternalPaymentMethod(new PaymentMethodId(ClearanceProviderType.CREDITGUARD, "ext-1"), PaymentMethodStatus.ACTIVE, false,
                        new ExternalPaymentMethodPreview(null, "Wallet", null)),
        };
        for (int i = 0; i < methods.length; i++) {
            // Only a card asks for a CVV: the others ignore the requested verification.
            PurchaseVerificationType type = i == 0 ? PurchaseVerificationType.NONE : PurchaseVerificationType.CVV;
            // These tokenizers are never started, so their success must exist from creation.
            PaymentMethodGatewayToken token = tokenOf(tokenize(methods[i], type));
            assertEquals(methods[i].paymentMethodId, token.paymentMethodId);
            // Without a CVV there is no secret to carry, only the method id.
            assertNull(token.token);
        }
    }

    @Test
    public void gatewayKeepsItsKindOfMethodThroughAParcel() {
        // EXPIRED and true are used so that non-default values have to survive the parcel.
        BankPaymentMethod bank = new BankPaymentMethod(new PaymentMethodId(ClearanceProviderType.PAYLINE, "bank-1"), PaymentMethodStatus.EXPIRED, true, BANK);
        Parcel parcel = Parcel.obtain();
        new PaymentMethodGateway(bank).writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise reading would begin after the written data.
        parcel.setDataPosition(0);
        PaymentMethodGateway restored = PaymentMethodGateway.CREATOR.createFromParcel(parcel);
        // Recycling comes only after the gateway has been read out.
        parcel.recycle();

        // The restored gateway keeps the concrete subclass, not just a base PaymentMethod.
        assertTrue(restored.paymentMethod instanceof BankPaymentMethod);
        // Relies on the gateway's equals to compare with a fresh gateway built around the same
        // bank.
        assertEquals(new PaymentMethodGateway(bank), restored);
        assertEquals(PaymentMethodStatus.EXPIRED, restored.paymentMethod.status);
    }
}
