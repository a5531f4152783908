/*
 * Builds a MessageBoxView from attributes made by Robolectric inside a launched HomeActivity, then
 * checks its title and subtitle text, that its colour bar takes the colour the activity's theme
 * gives the referenced attribute, and that clearing the subtitle hides the subtitle and the
 * divider.
 */
package com.cytadex.design.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cytadex.app.home.HomeActivity;
import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxViewTest {

    @Test
    public void inflatesItsLayoutAndTakesItsBarColourFromTheScreensTheme() {
        // The home activity supplies the theme that resolves the ?attr/colorCritical reference.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Service change")
                .addAttribute(R.attr.subtitle, "Line 4 skips two stops")
                .addAttribute(R.attr.top_bar_color, "?attr/colorCritical")
                .build();

        MessageBoxView box = new MessageBoxView(home, attrs);

        assertEquals("Service change", ((TextView) box.findViewById(R.id.title)).getText().toString());
        assertEquals("Line 4 skips two stops", ((TextView) box.findViewById(R.id.subtitle)).getText().toString());
        TypedValue critical = new TypedValue();
        // With resolveRefs set to true, data holds the final colour value, which can be compared
        // with the bar's colour.
        home.getTheme().resolveAttribute(R.attr.colorCritical, critical, true);
        // The bar's background must be a ColorDrawable, or the cast fails.
        assertEquals(critical.data, ((ColorDrawable) box.findViewById(R.id.color_bar).getBackground()).getColor());
        assertEquals(View.VISIBLE, box.findViewById(R.id.divider).getVisibility());

        // The divider separates title and subtitle, so it goes with either of them.
        box.setSubtitle(null);
        // A null subtitle hides the subtitle view itself, not only its text.
        assertEquals(View.GONE, box.findViewById(R.id.subtitle).getVisibility());
        assertEquals(View.GONE, box.findViewById(R.id.divider).getVisibility());
    }
}
