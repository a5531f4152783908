/*
 * Builds a ScrimInsetsFrameLayout with setInsetsAsPadding set to "true" and dispatches system
 * window insets of left 1, top 2, right 3 and bottom 4. It then checks the insets the layout kept
 * and the padding it applied.
 */
package com.cytadex.commons.view.window;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrimInsetsFrameLayoutTest {

    /** A scrim layout that fits system windows keeps the system insets and, when asked, pads by them. */
    @Test
    public void systemInsetsBecomePadding() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.setInsetsAsPadding, "true").build();
        ScrimInsetsFrameLayout layout = new ScrimInsetsFrameLayout(RuntimeEnvironment.getApplication(), attrs);
        layout.setFitsSystemWindows(true);

        // ViewCompat dispatches the insets to the layout directly, without attaching it to a
        // window.
        ViewCompat.dispatchApplyWindowInsets(layout,
                new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build());

        assertEquals(new Rect(1, 2, 3, 4), layout.getSystemWindowInsets());
        // Top and bottom padding equal the top inset 2 and the bottom inset 4. Left and right
        // padding are not checked.
        assertEquals(2, layout.getPaddingTop());
        assertEquals(4, layout.getPaddingBottom());
    }
}
