/*
 * Drives the payment registration activity's CVV and input step fragments against a local HTTP
 * server that the app's secured server URL points at. Each test registers a reply path with answer
 * and shows a step through showStep. It then types into the step's field with submit and polls the
 * main looper until the activity finishes or an alert appears. The assertions read the submitted
 * step id, instructions id and values from the shared sent object, and also check the activity's
 * finishing state.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.resources.ViewIds;

import com.cytadex.inputfields.InputField;
import com.cytadex.inputfields.InputFieldType;
import com.cytadex.inputfields.TextInputFieldView;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationType;
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions;
import com.cytadex.payment.registration.steps.input.InputSecondaryAction;
import com.cytadex.payment.registration.steps.input.InputStep;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationInputRequest;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The CVV and input steps of the payment registration screen: a value that passes its field's rule
 * goes to a stand-in secured app server on 127.0.0.1 under the step's id and completes the
 * registration; one that fails shows the field's error and sends nothing; the inline action's fields
 * complete the step too; a failed request shows its error and keeps the step.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationInputStepsTest {

    /**
     * The prefix matches the server context set up in setUp. The failed-request test puts nothing
     * here and expects the request to fail.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    /**
     * Handed to replies for each answered path. The tests read what was submitted from it, and
     * isSetStepId still being false means no step request was read into it.
     */
    private final MVPaymentRegistrationInputRequest sent = new MVPaymentRegistrationInputRequest();
    private HttpServer server;
    private PaymentRegistrationActivity screen;
    private RegistrationPresenter step;

    /**
     * Builds a form with one text field labelled CVV. The inline action is passed through, so the
     * same builder also makes the action's own nested form, which gets a null action.
     */
    private static InputFieldsInstructions fields(String id, String fieldId, InputSecondaryAction inlineAction) {
        return new InputFieldsInstructions(id, null, "Card check", null,
                Collections.singletonList(new InputField(fieldId, InputFieldType.TEXT, "CVV", "Enter the CVV", null, null, 4, null)),
                null, inlineAction, null);
    }

    @Before
    public void setUp() throws Exception {
        // The server is started and the app pointed at it before the activity is built, so the
        // screen's requests go to this local URL.
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
        screen = Robolectric.buildActivity(PaymentRegistrationActivity.class, PaymentRegistrationActivity.createIntent(
                RuntimeEnvironment.getApplication(), PaymentRegistrationType.REGISTRATION, "ctx-bus")).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Registers a reply for the path named by the string resource. A test that skips this call
     * leaves the step's path unanswered.
     */
    private void answer(int pathId) {
        replies.put(RuntimeEnvironment.getApplication().getString(pathId), sent, null);
    }

    /**
     * The one InputStep is set as both the CVV step and the input step. Whichever fragment is
     * shown therefore reads step-7, form cvv-form and field cvv.
     */
    private void showStep(RegistrationPresenter presenter, InputSecondaryAction inlineAction) {
        InputStep inputStep = new InputStep("step-7", fields("cvv-form", "cvv", inlineAction));
        screen.registrationInfo.cvvStep = inputStep;
        screen.registrationInfo.inputStep = inputStep;
        step = presenter;
        // commitNow attaches the presenter at once, and idling the main looper runs posted work,
        // so the fields fragment exists before shownFields looks it up.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, step).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View shownFields() {
        return step.getChildFragmentManager().findFragmentById(ViewIds.fragment_container).requireView();
    }

    private TextInputFieldView submit(String text) {
        View fields = shownFields();
        // The list's first child is taken as the text field, which matches the single field that
        // fields builds.
        TextInputFieldView field = (TextInputFieldView) ((ViewGroup) fields.findViewById(ViewIds.list_view)).getChildAt(0);
        field.getEditText().setText(text);
        fields.findViewById(ViewIds.button).performClick();
        return field;
    }

    /**
     * Polls for up to ten seconds (10_000_000_000 ns), idling the main looper each pass so
     * callbacks posted by the request can run. On timeout it returns quietly, and the assertions
     * that follow report the failure.
     */
    private void awaitFinish() {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!screen.isFinishing() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void aValidCvvIsSentUnderTheStepAndCompletesTheRegistration() {
        answer(R.string.api_path_payment_cvv_step_completed);
        showStep(new CvvStepFragment(), null);
        submit("737");
        awaitFinish();

        assertEquals("step-7", sent.stepId);
        assertEquals("cvv-form", sent.instructionsId);
        assertEquals("cvv", sent.values.get(0).id);
        assertEquals("737", sent.values.get(0).value);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aBlankCvvShowsItsErrorAndSendsNothing() throws Exception {
        answer(R.string.api_path_payment_cvv_step_completed);
        showStep(new CvvStepFragment(), null);
        TextInputFieldView field = submit("   ");
        // Gives a request, had one been sent, time to reach the server before checking that
        // nothing arrived.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(field.getError());
        assertFalse(sent.isSetStepId());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theInlineActionsFieldsAreSentAndCompleteTheStep() {
        answer(R.string.api_path_payment_cvv_step_completed);
        showStep(new CvvStepFragment(), new InputSecondaryAction("other-card", "Use another card", fields("card-form", "card", null)));
        // Shows the action's own form under INLINE_FRAGMENT_TAG, and submit then types into that
        // form.
        shownFields().findViewById(ViewIds.inline_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("card-form", ((InputFieldsInstructionsFragment) step.getChildFragmentManager()
                .findFragmentByTag("INLINE_FRAGMENT_TAG")).instructions.id);
        submit("4242");
        awaitFinish();

        // The step id stays the step's own, while the instructions id is the inline form's.
        assertEquals("step-7", sent.stepId);
        assertEquals("card-form", sent.instructionsId);
        assertEquals("4242", sent.values.get(0).value);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theInputStepSendsItsFieldsToItsOwnPath() {
        // Only the input step's path is answered here, so a finished screen shows that
        // InputStepFragment used that path.
        answer(R.string.api_path_payment_input_step_completed);
        showStep(new InputStepFragment(), null);
        submit("1234");
        awaitFinish();

        assertEquals("step-7", sent.stepId);
        assertEquals("1234", sent.values.get(0).value);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedRequestShowsItsErrorAndKeepsTheStep() {
        // No reply is registered, so the request fails and the step shows an error dialog instead
        // of finishing.
        showStep(new CvvStepFragment(), null);
        submit("737");
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (step.getChildFragmentManager().findFragmentByTag("alert_dialog") == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertNotNull(step.getChildFragmentManager().findFragmentByTag("alert_dialog"));
        assertFalse(screen.isFinishing());
    }
}
