/*
 * Builds a real activity in Robolectric and checks its window's FLAG_SECURE bit while the
 * preventer is started and stopped. Protection is counted per start and is lifted only when the
 * number of stops matches the number of starts.
 */
package com.belsavik.talrovo.sdk.ui.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The barcode screen keeps its window secure until every start is matched by a stop. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCapturePreventerTest {

    /**
     * Masks out the one flag bit, so the other window flags don't matter.
     */
    private static boolean secure(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void protectionLastsUntilTheLastStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenCapturePreventer preventer = new ScreenCapturePreventer();

        preventer.startProtection(activity);
        preventer.startProtection(activity);
        assertEquals(true, secure(activity));

        // Two starts need two stops: after the first stop, one start is still open and the flag
        // stays set.
        preventer.stopProtection(activity);
        assertEquals(true, secure(activity));

        preventer.stopProtection(activity);
        assertEquals(false, secure(activity));
    }
}
