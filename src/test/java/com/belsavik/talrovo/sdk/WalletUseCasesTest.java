/*
 * Builds the SDK's wallet use cases on a shared locator aimed at a broker with two tickets, syncs,
 * and checks where each ticket shows up. The valid ticket must be among the available tickets and
 * the inactive ones, and the expired ticket only among the final-state ones. Each test starts its
 * own broker in startBroker and stops it in stopBroker.
 */
package com.belsavik.talrovo.sdk;

import standin.BrokerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belsavik.talrovo.sdk.jobs.ticket.get.AvailableTicketsSortOrder;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;
import com.belsavik.talrovo.sdk.models.wallet.WalletContents;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tickets that the broker syncs are shown in the wallet: a valid one among the available
 * tickets, an expired one only among the finished ones.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletUseCasesTest {

    /**
     * A new broker is created before each test and stopped after it, so its tickets and port
     * belong to that test alone.
     */
    private BrokerStandIn broker;

    @Before
    public void startBroker() throws Exception {
        InMemoryAndroidKeyStore.install();
        broker = new BrokerStandIn();
    }

    @After
    public void stopBroker() {
        broker.stop();
    }

    /**
     * Keeps the order of the summaries, so the list assertions check order and count as well as
     * membership.
     */
    private static List<String> ids(final List<TicketSummary> summaries) {
        final List<String> ids = new ArrayList<>();
        for (final TicketSummary summary : summaries) {
            ids.add(summary.getTicketId());
        }
        return ids;
    }

    @Test
    public void showsTheSyncedTicketsByState() throws Exception {
        // The second argument is positive for VALID and negative for EXPIRED. The assertions below
        // rely on that to put one among the available tickets and the other in the final state.
        broker.addTicket("VALID", 86_400_000L, 1);
        broker.addTicket("EXPIRED", -60_000L, 1);
        final ServiceLocator locator =
                SdkTestLocator.shared(SdkTestLocator.configuration(broker.port()));
        final WalletUseCases wallet = new WalletUseCases(locator, new UseCaseExecutor(locator));

        // Both arguments call syncWallet, so the wallet syncs twice. The first call's error only
        // feeds the failure message.
        assertNull(String.valueOf(wallet.syncWallet().getError()), wallet.syncWallet().getError());
        final UseCaseResult<List<TicketSummary>> available =
                wallet.getAvailableTickets(AvailableTicketsSortOrder.EXPIRING_SOON);
        final WalletContents contents = wallet.getWalletContents().getResponse();

        assertNull(String.valueOf(available.getError()), available.getError());
        // List.of equality needs exactly one element, so EXPIRED must be missing from the
        // available list.
        assertEquals(List.of("VALID"), ids(available.getResponse()));
        assertEquals("Day ticket VALID", available.getResponse().get(0).getProductName());
        // The same valid ticket is expected in the inactive list of the contents, and the expired
        // one only in the final-state list.
        assertEquals(List.of("VALID"), ids(contents.getInactive()));
        assertEquals(List.of("EXPIRED"), ids(contents.getFinalState()));
    }
}
