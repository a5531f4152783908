/*
 * Builds a WondoCode model in code, opens the details activity with the intent from its
 * createIntent helper, and reads the views back. The open helper takes the expired flag and sets
 * valid to its opposite, so one call gives a usable code and the other an expired one. The copy
 * button writes to the application's clipboard service, which the test then reads.
 */
package com.cytadex.app.wondo.tickets.codes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cytadex.app.wondo.tickets.model.WondoCode;
import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Wondo code's details, opened with the code as the codes list opens them: its texts show, and
 * a valid code is copied to the clipboard; an expired one offers no copy.
 */
@RunWith(RobolectricTestRunner.class)
public class WondoCodeDetailsActivityTest {

    private static Activity open(boolean expired) {
        // Here valid is always the opposite of expired. The one-element String array is the
        // argument list formatted into the copy description.
        WondoCode code = new WondoCode("WND-42", expired, !expired, new WondoCode.Details("Day pass",
                "One day of rides", "Until Sunday", new String[]{"the ticket machine"}, "https://terms.example"));
        Activity activity = Robolectric.buildActivity(WondoCodeDetailsActivity.class,
                WondoCodeDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), code)).setup().get();
        // Draining posted main-thread work fills the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aValidCodeIsShownAndCopiedAndAnExpiredOneIsNot() {
        Activity activity = open(false);
        assertEquals("Day pass", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("WND-42", ((TextView) activity.findViewById(R.id.code)).getText().toString());
        // The expected text is formatted from the same string resource with the code's single
        // argument, so the check does not depend on the resource's wording.
        assertEquals(activity.getString(R.string.wondo_code_details_copy_description, "the ticket machine"),
                ((TextView) activity.findViewById(R.id.copy_description)).getText().toString());

        activity.findViewById(R.id.copy_to_clipboard).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip holds the copied code.
        assertEquals("WND-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Activity expired = open(true);
        // For an expired code, both the copy button and its description are GONE.
        assertEquals(View.GONE, expired.findViewById(R.id.copy_to_clipboard).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.copy_description).getVisibility());
    }
}
