/*
 * Checks, under Robolectric, that ButtonIconUtils.setButtonIcon puts an icon given with
 * MaterialButton's end gravity into a plain Button's end compound-drawable slot and leaves the
 * bottom slot empty.
 */
package app.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonIconUtilsTest {

    /** On a plain button an end icon sits at the end of the text, not below it. */
    @Test
    public void anEndIconOnAPlainButtonGoesToTheEndSlot() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        Drawable icon = new ColorDrawable(Color.RED);

        ButtonIconUtils.setButtonIcon(button, icon, MaterialButton.ICON_GRAVITY_END);

        // Relative compound drawables come back as start, top, end, bottom, so index 2 is the end
        // slot and index 3 the bottom.
        Drawable[] drawables = button.getCompoundDrawablesRelative();
        assertSame(icon, drawables[2]);
        assertNull(drawables[3]);
    }
}
