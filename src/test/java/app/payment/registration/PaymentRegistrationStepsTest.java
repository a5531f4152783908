/*
 * Exercises the payment registration activity against an in-process HTTP server whose reply table
 * maps each API path to a request object filled from the incoming body and a scripted reply. setUp
 * scripts the personal-details, code-generation, code-check and profile-list paths, opens the
 * activity for payment context "ctx-bus" and takes the first fragment in the container as the name
 * step. Tests fill fields, click submit, then either wait until the container or the activity
 * changes or sleep briefly to show nothing changed. Each test that needs a metro registers it
 * through metro().
 */
package app.payment.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.home.clicks.PaymentAccountManager;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.registration.AccountType;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationType;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVEmailCodeVerificationRequest;
import com.telmezo.cytadex.protocol.payments.MVEmailCodeVerificationResponse;
import com.telmezo.cytadex.protocol.payments.MVEmailVerificationRequest;
import com.telmezo.cytadex.protocol.payments.MVLoginAccountInfo;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationProfilesListRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationProfilesListResponse;
import com.telmezo.cytadex.protocol.ridesharing.MVSetUserInfoRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import testing.LocalServer;
import verification.EmailVerificationFragment;

/**
 * The payment registration screen's steps, names, email and the email's code: each goes to a stand-in
 * secured app server on 127.0.0.1 with the screen's payment context and reports to the screen, which
 * shows the next step or ends the registration with the account that the code check connected; input
 * that fails a step's rule shows its error and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRegistrationStepsTest {

    /**
     * Requests under "/services/" are answered by path; the asserts read these objects after each
     * step.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    /**
     * Both the names step and the email step fill this one personal-details request, as the later
     * check of sent.email shows.
     */
    private final MVSetUserInfoRequest sent = new MVSetUserInfoRequest();
    private final MVEmailVerificationRequest codeAsked = new MVEmailVerificationRequest();
    private final MVEmailCodeVerificationRequest codeSent = new MVEmailCodeVerificationRequest();
    private HttpServer server;
    private PaymentRegistrationActivity screen;
    private PaymentNameStepFragment step;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
        replies.put(RuntimeEnvironment.getApplication().getString(R.string.api_path_payment_update_personal_details_path), sent, null);
        replies.put(RuntimeEnvironment.getApplication().getString(R.string.api_path_payment_email_generate_verification_code), codeAsked, null);
        // The code check answers with account "7100", which must end up as the stored payment
        // account id.
        replies.put(RuntimeEnvironment.getApplication().getString(R.string.api_path_payment_email_verification), codeSent,
                new MVEmailCodeVerificationResponse(new MVLoginAccountInfo(false, "7100")));
        // No profiles are offered, so the registration ends after the email.
        replies.put(RuntimeEnvironment.getApplication().getString(R.string.api_path_payment_account_get_available_profiles),
                new MVPaymentRegistrationProfilesListRequest(), new MVPaymentRegistrationProfilesListResponse());
        // Every request checked below must carry the payment context "ctx-bus" given here.
        screen = Robolectric.buildActivity(PaymentRegistrationActivity.class, PaymentRegistrationActivity.createIntent(
                RuntimeEnvironment.getApplication(), PaymentRegistrationType.REGISTRATION, "ctx-bus")).setup().get();
        // Idling attaches the first step before the container is looked up; the cast fails if that
        // step is not the names step.
        shadowOf(Looper.getMainLooper()).idle();
        step = (PaymentNameStepFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The email step reads the metro (the METRO_CONTEXT part): metro 61 has its own subtitle. */
    private static void metro(int id) {
        // Only the id varies between tests; the other arguments fill the constructor.
        MetroContext metro = new MetroContext(new MetroAreaInfo(new ServerId(id), 1L, "Roma", "it", "IT", null,
                new LatLonE6(41902782, 12496366), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f)));
        ((CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication()).appDataManager.registerPart("METRO_CONTEXT", new AppDataPartLoader<Object>() {
            @Override
            public Object loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return metro;
            }
        });
    }

    /**
     * Polls for up to 30 seconds (30_000_000_000 ns), draining the main looper and yielding so
     * request threads can progress; on timeout it returns quietly and the following asserts report
     * the failure.
     */
    private void waitFor(java.util.function.BooleanSupplier done) {
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theNamesTheEmailAndItsCodeAreSentStepByStepAndConnectTheAccount() throws Exception {
        // Clearing the static instance field through reflection starts the test without a cached
        // account manager; the finally block clears it again so account "7100" cannot reach later
        // tests.
        Field instance = PaymentAccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            metro(1);
            step.firstNameField.setText("Ada");
            step.lastNameField.setText("Lovelace");
            step.submitButton.performClick();
            // The names step is done when the container shows the email step.
            waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaymentEmailStepFragment);

            assertEquals("ctx-bus", sent.paymentContext);
            assertEquals("Ada", sent.firstName);
            assertEquals("Lovelace", sent.lastName);
            // The names step sends names only.
            assertFalse(sent.isSetEmail());
            assertEquals("Ada", screen.registrationInfo.firstName);

            PaymentEmailStepFragment email = (PaymentEmailStepFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The email field exists only once the step's view is built.
            waitFor(() -> email.emailField != null);
            email.emailField.setText("ada@example.org");
            email.submitButton.performClick();
            // The code request is the last one this step sends, so waiting on it covers the
            // personal-details update too.
            waitFor(() -> "ada@example.org".equals(codeAsked.email));

            assertEquals("ada@example.org", sent.email);
            assertEquals("ctx-bus", codeAsked.paymentContext);
            assertFalse(screen.isFinishing());
            // No account is stored until the code is checked.
            assertNull(PaymentAccountManager.getInstance().getPaymentAccountId());

            EmailVerificationFragment code = (EmailVerificationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            code.codeField.setText("4711");
            code.submitButton.performClick();
            // The activity finishing marks the end of the registration.
            waitFor(screen::isFinishing);

            assertEquals("4711", codeSent.code);
            assertEquals("ctx-bus", codeSent.paymentContext);
            // The code check's account id is stored as a regular account, copied into the
            // registration info and reported with RESULT_OK.
            assertEquals("7100", PaymentAccountManager.getInstance().getPaymentAccountId());
            assertEquals(AccountType.REGULAR, PaymentAccountManager.getInstance().getAccountType());
            assertEquals("7100", screen.registrationInfo.accountId);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        } finally {
            instance.set(null, null);
        }
    }

    @Test
    public void aBlankNameShowsItsErrorAndSendsNothing() throws Exception {
        step.firstNameField.setText("Ada");
        // Whitespace only counts as blank.
        step.lastNameField.setText("  ");
        step.submitButton.performClick();
        // The sleep leaves room for any request to go out; an unset first name on sent then shows
        // none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(step.lastNameLayout.getError());
        // Only the failing field shows an error.
        assertNull(step.firstNameLayout.getError());
        assertFalse(sent.isSetFirstName());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theEmailStepInMetro61ShowsItsSubtitleAndSendsNoBadEmail() throws Exception {
        metro(61);
        PaymentEmailStepFragment email = new PaymentEmailStepFragment();
        // The email step replaces the names step directly, so this test needs no names.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, email).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // In metro 61 the subtitle is the payment_registration_enter_email_subtitle_it string.
        assertEquals(screen.getString(R.string.payment_registration_enter_email_subtitle_it),
                ((TextView) email.requireView().findViewById(R.id.subtitle)).getText().toString());
        // "ada@" has no domain and must fail the email rule.
        email.emailField.setText("ada@");
        email.submitButton.performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.invalid_email_error), email.emailLayout.getError().toString());
        assertFalse(sent.isSetEmail());
        assertFalse(screen.isFinishing());
    }
}
