/*
 * Checks the order job against a local broker. Each test lists products on the broker, builds the
 * SDK's shared locator aimed at the broker's port, and asks CreateOrderJob for an order for some
 * selection keys. A product whose requiresFeature lists FUTURE_FEATURE is dropped from the order,
 * and an order with nothing left fails with the no-products code instead of coming back empty.
 */
package com.belsavik.talrovo.sdk;

import standin.BrokerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.purchase.create.CreateOrderJob;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.purchase.OrderSummary;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order is created from the products that the broker finds for the selection keys, leaving out
 * those that need a feature this SDK lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    private BrokerStandIn broker;

    @Before
    public void startBroker() throws Exception {
        // Installed first, before anything in the test builds SDK code.
        InMemoryAndroidKeyStore.install();
        broker = new BrokerStandIn();
    }

    @After
    public void stopBroker() {
        broker.stop();
    }

    /**
     * Adds one product to the broker's list; only id, name and requiresFeature vary, while fare
     * type, sub-brand "demo", a price of 250 GBP, a maximum quantity of 5 and the empty lists are
     * the same for every product offered.
     */
    private void offer(final int id, final String name, final JSONArray requiresFeature) throws Exception {
        broker.products.put(new JSONObject()
                .put("id", id)
                .put("name", name)
                .put("fareType", "Adult")
                .put("subBrandId", "demo")
                .put("accountRequired", false)
                .put("maxQuantity", 5)
                .put("price", new JSONObject().put("amount", 250).put("currencyCode", "GBP"))
                .put("availableViaStationIds", new JSONArray())
                .put("ticketSymbols", new JSONArray())
                .put("transportModes", new JSONArray())
                .put("requiresFeature", requiresFeature));
    }

    /**
     * A new locator is built on each call, aimed at this test's broker port, so nothing held by
     * its modules carries over between calls.
     */
    private JobResult<OrderSummary> createOrder(final List<String> keys) {
        return SdkTestLocator.shared(SdkTestLocator.configuration(broker.port()))
                .get(CreateOrderJob.class).createOrder(keys);
    }

    @Test
    public void anOrderHoldsTheSupportedProductsFound() throws Exception {
        offer(7, "Single", new JSONArray());
        offer(8, "Needs a new app", new JSONArray().put("FUTURE_FEATURE"));

        final JobResult<OrderSummary> order = createOrder(List.of("10,20", "20,10"));

        // The failure, printed with String.valueOf, becomes the assertion message, so a failed
        // order shows why.
        assertNull(String.valueOf(order.getFailure()), order.getFailure());
        assertEquals(1, order.getSuccess().getAvailableProducts().size());
        assertEquals("Single", order.getSuccess().getAvailableProducts().get(0).getName());
        // The broker records each product lookup it receives; the first one must carry the first
        // selection key as sent.
        assertTrue(broker.productLookups.get(0).contains("10,20"));
    }

    @Test
    public void noSupportedProductIsAnError() throws Exception {
        offer(8, "Needs a new app", new JSONArray().put("FUTURE_FEATURE"));

        // Product 8 is the only one offered and it needs FUTURE_FEATURE, so no product is left and
        // the job reports a failure.
        assertEquals(PurchaseError.CODE_NO_PRODUCTS_AVAILABLE, createOrder(List.of("10,20")).getFailure().getCode());
    }
}
