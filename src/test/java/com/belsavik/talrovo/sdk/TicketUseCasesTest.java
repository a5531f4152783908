/*
 * Runs the ticket activation use cases against tickets that a local broker syncs to the device.
 * Each test first puts a ticket on the broker, then syncedLocator builds a new shared locator and
 * syncs the wallet through it, so GetTicketJob on that same locator reads the stored ticket and
 * the use cases built on it act on that ticket. The tests cover a live ticket that activates once,
 * an expired one, one with no activations allowed and an unknown id.
 */
package com.belsavik.talrovo.sdk;

import standin.BrokerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationPreview;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A ticket that the broker syncs to the device is activated through the SDK's ticket use cases:
 * the preview, then the confirmation, which the next sync uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketUseCasesTest {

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
     * Must be called after the test has added its tickets, since only what the broker holds at
     * sync time is stored. The returned locator is the one the sync wrote through, so later jobs
     * on it see the synced data.
     */
    private ServiceLocator syncedLocator() {
        final ServiceLocator locator =
                SdkTestLocator.shared(SdkTestLocator.configuration(broker.port()));
        final UseCaseResult<?> sync = new WalletUseCases(locator, new UseCaseExecutor(locator)).syncWallet();
        assertNull(String.valueOf(sync.getError()), sync.getError());
        return locator;
    }

    @Test
    public void aSyncedTicketIsActivatedAndTheActivationUploaded() throws Exception {
        broker.addTicket("T1", 86_400_000L, 2);
        final ServiceLocator locator = syncedLocator();
        final TicketUseCases ticketUseCases = new TicketUseCases(locator, new UseCaseExecutor(locator));
        // Before any activation, a ticket valid for another day is LIVE.
        assertEquals(TicketState.LIVE, locator.get(GetTicketJob.class).execute("T1").getSuccess().getState());

        final UseCaseResult<TicketActivationPreview> preview =
                ticketUseCases.requestTicketActivationPreview("T1");
        assertNull(String.valueOf(preview.getError()), preview.getError());
        // The same preview is kept so a second confirmation can be tried with it below.
        final UseCaseResult<Void> confirmed = ticketUseCases.confirmTicketActivation(preview.getResponse());
        assertNull(String.valueOf(confirmed.getError()), confirmed.getError());

        final Ticket ticket = locator.get(GetTicketJob.class).execute("T1").getSuccess();
        assertEquals(TicketState.ACTIVE, ticket.getState());
        // One confirmation counts one activation out of the two the ticket allows.
        assertEquals(Integer.valueOf(1), ticket.getActivationDetails().getActivations());
        // Fails if the broker has not recorded the upload within ten seconds.
        assertTrue("the activation reaches the broker", broker.activationUploaded.await(10, TimeUnit.SECONDS));
        // Activating it again while it is active is refused.
        final UseCaseResult<Void> again = ticketUseCases.confirmTicketActivation(preview.getResponse());
        assertEquals(ActivationError.CODE_ALREADY_ACTIVE, again.getError().getCode());
    }

    @Test
    public void aTicketPastItsValidityIsExpiredAndNotActivated() throws Exception {
        // valid from an hour ago until a minute ago, never activated
        broker.addTicket("T1", -60_000L, 2);
        final ServiceLocator locator = syncedLocator();
        final TicketUseCases ticketUseCases = new TicketUseCases(locator, new UseCaseExecutor(locator));
        assertEquals(TicketState.EXPIRED, locator.get(GetTicketJob.class).execute("T1").getSuccess().getState());

        // A preview built by hand for T1, with its other two fields null, goes straight to
        // confirmation without requesting a preview.
        final UseCaseResult<Void> confirmed = ticketUseCases.confirmTicketActivation(
                new TicketActivationPreview("T1", null, null));
        assertEquals(ActivationError.CODE_INVALID_STATE, confirmed.getError().getCode());
        final Ticket ticket = locator.get(GetTicketJob.class).execute("T1").getSuccess();
        // The refused confirmation leaves the activation count at zero.
        assertEquals(Integer.valueOf(0), ticket.getActivationDetails().getActivations());
    }

    @Test
    public void aTicketWithoutActivationsLeftOrUnknownIsRefused() throws Exception {
        // Zero as the last argument leaves the ticket no activations, so even the preview is
        // refused.
        broker.addTicket("T1", 86_400_000L, 0);
        final ServiceLocator locator = syncedLocator();
        final TicketUseCases ticketUseCases = new TicketUseCases(locator, new UseCaseExecutor(locator));

        assertEquals(ActivationError.CODE_ACTIVATION_LIMIT_EXCEEDED,
                ticketUseCases.requestTicketActivationPreview("T1").getError().getCode());
        final UseCaseResult<Void> unknown = ticketUseCases.confirmTicketActivation(
                new TicketActivationPreview("T9", null, null));
        // T9 was never synced, so confirmation reports an invalid ticket rather than a state
        // error.
        assertEquals(ActivationError.CODE_INVALID_TICKET, unknown.getError().getCode());
    }
}
