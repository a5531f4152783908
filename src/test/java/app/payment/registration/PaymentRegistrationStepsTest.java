package app.payment.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationType;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ridesharing.MVSetUserInfoRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import testing.LocalServer;

/**
 * The name and email steps of the payment registration screen: valid names go to a stand-in secured
 * app server on 127.0.0.1 with the screen's payment context and the step reports to the screen;
 * input that fails a step's rule shows its error and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRegistrationStepsTest {

    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    private final MVSetUserInfoRequest sent = new MVSetUserInfoRequest();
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
        screen = Robolectric.buildActivity(PaymentRegistrationActivity.class, PaymentRegistrationActivity.createIntent(
                RuntimeEnvironment.getApplication(), PaymentRegistrationType.REGISTRATION, "ctx-bus")).setup().get();
        step = new PaymentNameStepFragment();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, step).commitNow();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void validNamesAreSentAndTheStepCompletesTheRegistration() {
        step.firstNameField.setText("Ada");
        step.lastNameField.setText("Lovelace");
        step.submitButton.performClick();
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!screen.isFinishing() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertEquals("ctx-bus", sent.paymentContext);
        assertEquals("Ada", sent.firstName);
        assertEquals("Lovelace", sent.lastName);
        assertFalse(sent.isSetEmail());
        assertEquals("Ada", screen.registrationInfo.firstName);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aBlankNameShowsItsErrorAndSendsNothing() throws Exception {
        step.firstNameField.setText("Ada");
        step.lastNameField.setText("  ");
        step.submitButton.performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(step.lastNameLayout.getError());
        assertNull(step.firstNameLayout.getError());
        assertFalse(sent.isSetFirstName());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theEmailStepInMetro61ShowsItsSubtitleAndSendsNoBadEmail() throws Exception {
        MetroContext metro = new MetroContext(new MetroAreaInfo(new ServerId(61), 1L, "Roma", "it", "IT", null,
                new LatLonE6(41902782, 12496366), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f)));
        ((CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication()).appDataManager.registerPart("METRO_CONTEXT", new AppDataPartLoader<Object>() {
            @Override
            public Object loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return metro;
            }
        });
        PaymentEmailStepFragment email = new PaymentEmailStepFragment();
        screen.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, email).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.payment_registration_enter_email_subtitle_it),
                ((TextView) email.requireView().findViewById(R.id.subtitle)).getText().toString());
        email.emailField.setText("ada@");
        email.submitButton.performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.invalid_email_error), email.emailLayout.getError().toString());
        assertFalse(sent.isSetEmail());
        assertFalse(screen.isFinishing());
    }
}
