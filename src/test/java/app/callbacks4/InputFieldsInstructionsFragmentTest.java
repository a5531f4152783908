/*
 * Checks InputFieldsInstructionsFragment hosted in Screen, an activity that implements the
 * fragment's Listener and records what it receives. args builds instructions with two TEXT fields
 * and a footer action, optionally adding the default action text resource. show adds the fragment
 * under "INLINE_FRAGMENT_TAG" with commitNow, so its view exists as soon as show returns. The
 * tests type into the field views by index and check when the submit button is enabled, what
 * reaches the listener and which error a failing field shows. Leaving out the default text
 * argument makes the fragment throw IllegalStateException.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;

import com.cytadex.CytadexActivity;
import com.cytadex.inputfields.InputField;
import com.cytadex.inputfields.InputFieldType;
import com.cytadex.inputfields.InputFieldValue;
import com.cytadex.inputfields.TextInputFieldView;
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions;
import com.cytadex.payment.registration.steps.input.InputSecondaryAction;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The input step screen shows the server's instructions as a column of fields and hands their
 * values to its host once every field passes its rule.
 */
@RunWith(RobolectricTestRunner.class)
public class InputFieldsInstructionsFragmentTest {

    /** A registration screen that takes the step's answers. */
    public static class Screen extends CytadexActivity implements InputFieldsInstructionsFragment.Listener {
        /**
         * Both are set only by onInputFieldsCompleted, so they stay null until the step submits,
         * which aFieldFailingItsRuleBlocksTheStep relies on.
         */
        String tag;
        ArrayList<InputFieldValue> values;

        @Override
        public void onInputFieldsCompleted(String analyticKey, @NonNull InputFieldsInstructions instructions, @NonNull ArrayList<InputFieldValue> fieldsValues) {
            tag = analyticKey;
            values = fieldsValues;
        }

        /**
         * Left empty because no test follows the secondary actions.
         */
        @Override
        public void onInlineAction(@NonNull InputSecondaryAction action) {
        }

        @Override
        public void onFooterAction(@NonNull InputSecondaryAction action) {
        }
    }

    private static Bundle args(boolean withDefaultText) {
        // The fourth argument of each field is the text that the field shows as its error; for the
        // cvv field this is "Enter the CVV".
        InputFieldsInstructions instructions = new InputFieldsInstructions("cvv-form", null, "Card check", null,
                Arrays.asList(new InputField("holder", InputFieldType.TEXT, "Holder", "Enter the holder", null, null, 40, null),
                        new InputField("cvv", InputFieldType.TEXT, "CVV", "Enter the CVV", null, null, 4, null)),
                null, null, new InputSecondaryAction("help", "Need help?", null));
        Bundle bundle = new Bundle();
        bundle.putString("analyticKey", "step_cvv");
        bundle.putParcelable("instructions", instructions);
        if (withDefaultText) {
            // Left out when withDefaultText is false, which aStepWithoutItsMandatoryArgumentsFails
            // expects to throw.
            bundle.putInt("defaultActionTextResId", R.string.action_continue);
        }
        return bundle;
    }

    private static InputFieldsInstructionsFragment show(Screen screen, Bundle args) {
        InputFieldsInstructionsFragment fragment = new InputFieldsInstructionsFragment();
        fragment.setArguments(args);
        // commitNow runs the transaction synchronously, so requireView works right after show; the
        // listener receives the tag given here as its first argument.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "INLINE_FRAGMENT_TAG").commitNow();
        return fragment;
    }

    /**
     * Texts go to the fields container's children in order, so index 0 is the holder field and
     * index 1 is the CVV field.
     */
    private static void type(ViewGroup fields, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            ((TextInputFieldView) fields.getChildAt(i)).getEditText().setText(texts[i]);
        }
    }

    @Test
    public void theStepShowsTheServersFieldsAndSubmitsTheirValues() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        InputFieldsInstructionsFragment fragment = show(screen, args(true));
        ViewGroup fields = fragment.requireView().findViewById(ViewIds.list_view);
        Button submit = fragment.requireView().findViewById(ViewIds.button);

        assertEquals("Card check", ((TextView) fragment.requireView().findViewById(ViewIds.title)).getText().toString());
        assertEquals("Need help?", ((Button) fragment.requireView().findViewById(ViewIds.footer_action)).getText().toString());
        assertEquals(2, fields.getChildCount());
        assertEquals("CVV", ((TextInputFieldView) fields.getChildAt(1)).getHint().toString());
        assertEquals(screen.getString(R.string.action_continue), submit.getText().toString());
        // Both fields start empty, so the button starts disabled.
        assertFalse("an empty field keeps the step closed", submit.isEnabled());

        // Once both fields hold text the button becomes enabled, and the click reaches the
        // listener.
        type(fields, "Ada Lovelace", "737");
        assertTrue(submit.isEnabled());
        submit.performClick();

        // The listener receives the fragment's tag, not the analyticKey argument "step_cvv".
        assertEquals("INLINE_FRAGMENT_TAG", screen.tag);
        assertEquals(2, screen.values.size());
        assertEquals("holder", screen.values.get(0).id);
        assertEquals("737", screen.values.get(1).value);
    }

    @Test
    public void aFieldFailingItsRuleBlocksTheStep() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        InputFieldsInstructionsFragment fragment = show(screen, args(true));
        ViewGroup fields = fragment.requireView().findViewById(ViewIds.list_view);

        // The CVV holds only spaces; the click delivers nothing to the listener and shows the
        // field's error text instead.
        type(fields, "Ada Lovelace", "   ");
        ((Button) fragment.requireView().findViewById(ViewIds.button)).performClick();

        assertNull(screen.values);
        assertEquals("Enter the CVV", ((TextInputFieldView) fields.getChildAt(1)).getError().toString());
    }

    @Test
    public void aStepWithoutItsMandatoryArgumentsFails() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The exception surfaces from the commitNow inside show.
        assertThrows(IllegalStateException.class, () -> show(screen, args(false)));
    }
}
