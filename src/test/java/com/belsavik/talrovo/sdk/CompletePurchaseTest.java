/*
 * Pays a finalised order through CompletePurchaseUseCase, with payments sent to a BrokerStandIn
 * server. setUp starts the broker, builds a locator configured with its port and seeds
 * FinalisedOrdersCache with order O1 priced at 450 in GBP. pay sends a saved-card payment for an
 * order id and card token. broker.purchaseStatus sets the HTTP status the broker answers with, and
 * broker.purchases collects each purchase body it receives; the tests count these bodies to see
 * whether a payment reached the server.
 */
package com.belsavik.talrovo.sdk;

import standin.BrokerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal;
import com.belsavik.talrovo.sdk.internal.models.purchase.SavedCardPaymentData;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.CompletePurchaseUseCase;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.ticket.Price;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.talrovo.sdk.state.FinalisedOrdersCache;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A finalised order paid with a saved card: the payment goes to the payment server on this
 * machine once, under the brand's token, and the order cannot be paid again.
 */
@RunWith(RobolectricTestRunner.class)
public class CompletePurchaseTest {

    private BrokerStandIn broker;
    private CompletePurchaseUseCase completePurchase;

    @Before
    public void setUp() throws Exception {
        InMemoryAndroidKeyStore.install();
        broker = new BrokerStandIn();
        final ServiceLocator locator = SdkTestLocator.shared(SdkTestLocator.configuration(broker.port()));
        // O1 is seeded before the use case is fetched, so each test starts with that one order,
        // and O9 is never seeded.
        locator.get(FinalisedOrdersCache.class).addFinalisedOrder(new FinalisedOrderInternal(
                "O1", Collections.emptyList(), new Price("GBP", 450), null, new Price("GBP", 450),
                null, null, null, null, null, null, null));
        completePurchase = locator.get(CompletePurchaseUseCase.class);
    }

    @After
    public void stopBroker() {
        broker.stop();
    }

    private JobResult<Void> pay(final String orderId, final String cardToken) {
        return completePurchase.completePurchase(orderId,
                new SavedCardPaymentData.Builder().setToken(cardToken).setEmailAddress("rider@example.com").build(),
                null);
    }

    @Test
    public void anOrderIsPaidOnce() throws Exception {
        broker.purchaseStatus = 200;
        final JobResult<Void> paid = pay("O1", "card-1");

        // The failure's string serves as the assertion message, so a failing run shows the reason.
        assertNull(String.valueOf(paid.getFailure()), paid.getFailure());
        assertEquals(1, broker.purchases.size());
        final JSONObject payment = new JSONObject(broker.purchases.get(0));
        assertEquals("O1", payment.getString("orderId"));
        // The first payment's amount carries the order's price of 450.
        assertEquals(450, payment.getJSONArray("payments").getJSONObject(0).getLong("amount"));
        // Paying O1 again gives CODE_PURCHASE_ALREADY_SUCCEEDED, and the count staying at 1 shows
        // the refusal happened without a new request.
        assertEquals(PurchaseError.CODE_PURCHASE_ALREADY_SUCCEEDED, pay("O1", "card-1").getFailure().getCode());
        assertEquals(1, broker.purchases.size());
    }

    @Test
    public void aRefusedPaymentFailsAndMayBeTriedAgain() {
        broker.purchaseStatus = 402;
        // A 402 maps to CODE_FAILED_MAKING_PAYMENT and leaves the order payable. Switching the
        // status to 200 then lets the same order succeed.
        assertEquals(PurchaseError.CODE_FAILED_MAKING_PAYMENT, pay("O1", "card-1").getFailure().getCode());

        broker.purchaseStatus = 200;
        assertNull(pay("O1", "card-1").getFailure());
    }

    @Test
    public void anUnknownOrderOrAMissingCardIsRefusedBeforeAnyPayment() {
        assertEquals(PurchaseError.CODE_NO_FINALISED_ORDER_FOUND, pay("O9", "card-1").getFailure().getCode());
        // An empty card token gives CODE_SAVED_CARD_TOKEN_REQUIRED, and the zero count shows that
        // neither refusal reached the broker.
        assertEquals(PurchaseError.CODE_SAVED_CARD_TOKEN_REQUIRED, pay("O1", "").getFailure().getCode());
        assertEquals(0, broker.purchases.size());
    }
}
