/*
 * Runs PaymentAccountManager against a payment server on this machine that counts requests and
 * returns whatever reply is set. A stored account id in the manager's preferences decides whether
 * a fetch happens at all. The tests check the cache rules: a fetched account is reused until the
 * fetch is forced or the stored id changes, and a failed fetch caches nothing.
 */
package app.home.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.StandInAppServer.await;
import static testing.StandInAppServer.waitFor;

import android.content.Context;

import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.StandInAppServer;

/**
 * The payment account as the manager fetches it from a stand-in payment server on this machine
 * (the secured app server address that the string resources give points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAccountManagerTest {

    private StandInAppServer server;
    private Context context;
    private PaymentAccountManager manager;

    @Before
    public void setUp() throws IOException {
        // The server answers on the payment account API path named by this resource.
        server = new StandInAppServer(R.string.api_path_payment_account);
        // The manager is built on the server's context, so its requests reach this server.
        context = server.context;
        manager = new PaymentAccountManager(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * commit writes the preference synchronously, so the next fetch already sees the id.
     */
    private void storeAccountId(String id) {
        manager.getPreferences().edit().putString("payment_account_id", id).commit();
    }

    /**
     * One context in the given status, with some personal details, two areas and marketing consent
     * set false; the last name is never set.
     */
    private static MVGetPaymentAccountResponse serverAccount(MVPaymentAccountContextStatus status) {
        MVGetPaymentAccountResponse response = new MVGetPaymentAccountResponse(
                Collections.singletonList(new MVPaymentAccountContext("IsraelMot", status)));
        response.firstName = "Dana";
        response.email = "dana@example.com";
        response.setBirthDate(631152000000L);
        response.paymentAreas = Arrays.asList("north", "centre");
        response.setMarketingConsent(false);
        return response;
    }

    @Test
    public void storedAccountIsFetchedOnceAndServedFromCacheUnlessForced() throws Exception {
        storeAccountId("acc-1");
        server.reply = serverAccount(MVPaymentAccountContextStatus.INCOMPLETE);

        PaymentAccount first = await(manager.getPaymentAccount(false));
        // Exactly one request for the first fetch.
        assertEquals(1, server.requests);
        assertEquals(PaymentAccountContextStatus.INCOMPLETE, first.getStatus("IsraelMot"));
        assertEquals("Dana", first.personalDetails.firstName);
        // The last name was never set in the reply, so it stays null.
        assertNull(first.personalDetails.lastName);
        assertEquals(631152000000L, first.personalDetails.birthDate);
        assertEquals(Arrays.asList("north", "centre"), first.paymentAreas);
        assertEquals(Boolean.FALSE, first.marketingConsent.status);

        // A new reply that an unforced fetch must not see.
        server.reply = serverAccount(MVPaymentAccountContextStatus.CONNECTED);
        // Same instance, with no new request: served from the cache.
        assertSame(first, await(manager.getPaymentAccount(false)));
        assertEquals(1, server.requests);

        // true forces a second request.
        PaymentAccount refreshed = await(manager.getPaymentAccount(true));
        assertEquals(2, server.requests);
        assertTrue(PaymentAccount.hasContextStatus(refreshed, "IsraelMot", PaymentAccountContextStatus.CONNECTED));
        // The refreshed account replaces the cached one.
        assertSame(refreshed, await(manager.getPaymentAccount(false)));
        assertEquals(2, server.requests);
    }

    @Test
    public void noStoredAccountGivesNullWithoutAsking() throws Exception {
        server.reply = serverAccount(MVPaymentAccountContextStatus.CONNECTED);

        // With no stored id the result is null, even when forced.
        assertNull(await(manager.getPaymentAccount(true)));
        // No request is made at all.
        assertEquals(0, server.requests);
    }

    @Test
    public void anotherStoredAccountIsFetchedAgain() throws Exception {
        storeAccountId("acc-1");
        server.reply = serverAccount(MVPaymentAccountContextStatus.CONNECTED);
        await(manager.getPaymentAccount(false));

        // A different stored id makes the cached account unusable.
        storeAccountId("acc-2");
        server.reply = serverAccount(MVPaymentAccountContextStatus.BLACKLIST);
        PaymentAccount other = await(manager.getPaymentAccount(false));

        // The change of id cost one more request.
        assertEquals(2, server.requests);
        assertEquals(PaymentAccountContextStatus.BLACKLIST, other.getStatus("IsraelMot"));
    }

    @Test
    public void failedFetchFailsTheTaskAndCachesNothing() throws Exception {
        storeAccountId("acc-1");
        // No reply has been set, so this fetch fails.
        Task<PaymentAccount> failed = manager.getPaymentAccount(false);
        waitFor(failed);
        assertFalse(failed.isSuccessful());
        // The failure reaches the task as an IOException.
        assertTrue(failed.getException() instanceof IOException);

        server.reply = serverAccount(MVPaymentAccountContextStatus.CONNECTED);
        assertEquals(PaymentAccountContextStatus.CONNECTED, await(manager.getPaymentAccount(false)).getStatus("IsraelMot"));
        // Both fetches reached the server, so the failure was not cached.
        assertEquals(2, server.requests);
    }
}
