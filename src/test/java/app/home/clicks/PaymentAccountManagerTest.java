package app.home.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The payment account as the manager fetches it from a stand-in payment server on this machine
 * (the secured app server address that the string resources give points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAccountManagerTest {

    private HttpServer http;
    private Context context;
    private PaymentAccountManager manager;
    /** What the stand-in server answers next; null answers 500. */
    private volatile MVGetPaymentAccountResponse account;
    private volatile int requests;

    @Before
    public void setUp() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/services/", this::handle);
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/services/";
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.server_path_app_server_secured_url ? url : super.getString(id);
            }
        };
        context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        manager = new PaymentAccountManager(context);
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    private void storeAccountId(String id) {
        manager.getPreferences().edit().putString("payment_account_id", id).commit();
    }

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
        account = serverAccount(MVPaymentAccountContextStatus.INCOMPLETE);

        PaymentAccount first = await(manager.getPaymentAccount(false));
        assertEquals(1, requests);
        assertEquals(PaymentAccountContextStatus.INCOMPLETE, first.getStatus("IsraelMot"));
        assertEquals("Dana", first.personalDetails.firstName);
        assertNull(first.personalDetails.lastName);
        assertEquals(631152000000L, first.personalDetails.birthDate);
        assertEquals(Arrays.asList("north", "centre"), first.paymentAreas);
        assertEquals(Boolean.FALSE, first.marketingConsent.status);

        account = serverAccount(MVPaymentAccountContextStatus.CONNECTED);
        assertSame(first, await(manager.getPaymentAccount(false)));
        assertEquals(1, requests);

        PaymentAccount refreshed = await(manager.getPaymentAccount(true));
        assertEquals(2, requests);
        assertTrue(PaymentAccount.hasContextStatus(refreshed, "IsraelMot", PaymentAccountContextStatus.CONNECTED));
        assertSame(refreshed, await(manager.getPaymentAccount(false)));
        assertEquals(2, requests);
    }

    @Test
    public void noStoredAccountGivesNullWithoutAsking() throws Exception {
        account = serverAccount(MVPaymentAccountContextStatus.CONNECTED);

        assertNull(await(manager.getPaymentAccount(true)));
        assertEquals(0, requests);
    }

    @Test
    public void anotherStoredAccountIsFetchedAgain() throws Exception {
        storeAccountId("acc-1");
        account = serverAccount(MVPaymentAccountContextStatus.CONNECTED);
        await(manager.getPaymentAccount(false));

        storeAccountId("acc-2");
        account = serverAccount(MVPaymentAccountContextStatus.BLACKLIST);
        PaymentAccount other = await(manager.getPaymentAccount(false));

        assertEquals(2, requests);
        assertEquals(PaymentAccountContextStatus.BLACKLIST, other.getStatus("IsraelMot"));
    }

    @Test
    public void failedFetchFailsTheTaskAndCachesNothing() throws Exception {
        storeAccountId("acc-1");
        Task<PaymentAccount> failed = manager.getPaymentAccount(false);
        waitFor(failed);
        assertFalse(failed.isSuccessful());
        assertTrue(failed.getException() instanceof IOException);

        account = serverAccount(MVPaymentAccountContextStatus.CONNECTED);
        assertEquals(PaymentAccountContextStatus.CONNECTED, await(manager.getPaymentAccount(false)).getStatus("IsraelMot"));
        assertEquals(2, requests);
    }

    private static void waitFor(Task<?> task) throws InterruptedException {
        for (int i = 0; i < 1000 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
    }

    private static <T> T await(Task<T> task) throws Exception {
        waitFor(task);
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return task.getResult();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        byte[] bytes = new byte[0];
        int code = 404;
        if (exchange.getRequestMethod().equals("GET") && path.equals(context.getString(R.string.api_path_payment_account))) {
            requests++;
            code = 500;
            if (account != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    account.write(new TBinaryProtocol(new TIOStreamTransport(out)));
                } catch (TException e) {
                    throw new IOException(e);
                }
                bytes = out.toByteArray();
                code = 200;
                exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
            }
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
