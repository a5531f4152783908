/*
 * Sets and reads a button's icon for two kinds of button. A MaterialButton uses its own icon and
 * icon gravity. Any other Button uses its relative compound drawables, where the gravity chooses
 * one of the start, top or end slots. Every gravity first goes through translateGravity, which
 * turns the left and right values into end or start in right-to-left layouts. Because of this, the
 * plain Button branch sees those values only when they were not remapped.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.BitmapLoader;

import com.google.android.material.button.MaterialButton;

public final class ButtonIconUtils {

    /** Sets the icon of the resource, or removes the icon when the id is 0. */
    public static void setButtonIconRes(@NonNull Button button, @DrawableRes int iconResId, int gravity) {
        Drawable icon = BitmapLoader.getDrawable(button.getContext(), iconResId);
        ButtonIconUtils.setButtonIcon(button, icon, gravity);
    }

    public static void setButtonIcon(@NonNull Button button, @Nullable Drawable icon, int gravity) {
        // In a left-to-right layout the left and right values pass through unchanged, which is why
        // the switch below still handles them.
        int newGravity = translateGravity(gravity, button.getLayoutDirection());
        if (button instanceof MaterialButton) {
            MaterialButton materialButton = (MaterialButton) button;

            //MaterialButton
            materialButton.setIconGravity(newGravity);
            materialButton.setIcon(icon);
        } else {
            // Relative compound drawables are ordered start, top, end, bottom, so index 2 is the
            // end slot.
            Drawable[] drawables = button.getCompoundDrawablesRelative();

            //Button
            switch (newGravity) {
                // Only the chosen slot is replaced. The other compound drawables are kept from the
                // current array.
                case MaterialButton.ICON_GRAVITY_START:
                case MaterialButton.ICON_GRAVITY_TEXT_START:
                    drawables[0] = icon;
                    break;
                case MaterialButton.ICON_GRAVITY_END:
                case MaterialButton.ICON_GRAVITY_TEXT_END:
                    drawables[2] = icon;
                    break;
                case MaterialButton.ICON_GRAVITY_TOP:
                case MaterialButton.ICON_GRAVITY_TEXT_TOP:
                    drawables[1] = icon;
                    break;
                // left side gravities (icon / text)
                case 80:
                case 81:
                    // In a left-to-right layout a left gravity goes to the start slot. For
                    // example, 80 puts the icon in drawables[0].
                    if (button.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)
                        drawables[0] = icon;
                    else
                        drawables[2] = icon;
                    break;
                // right side gravities (icon / text)
                case 82:
                case 83:
                    if (button.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)
                        drawables[2] = icon;
                    else
                        drawables[0] = icon;
                    break;
                // An unknown gravity changes no slot, but the existing drawables are still applied
                // again below.
                default:
                    break;
            }
            // The drawables are applied again with their intrinsic sizes as bounds, so a new icon
            // is drawn at its natural size.
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /* Maps the left/right gravities to start/end ones for right-to-left layouts */
    public static int translateGravity(int gravity, int layoutDirection) {
        // Only right-to-left layouts are remapped, and a left side becomes the end side. For
        // example, 80 in RTL becomes ICON_GRAVITY_END, while 80 in LTR is returned unchanged.
        if (gravity == 80 && layoutDirection == View.LAYOUT_DIRECTION_RTL)
            gravity = MaterialButton.ICON_GRAVITY_END;
        else if (gravity == 81 && layoutDirection == View.LAYOUT_DIRECTION_RTL)
            gravity = MaterialButton.ICON_GRAVITY_TEXT_END;
        else if (gravity == 82 && layoutDirection == View.LAYOUT_DIRECTION_RTL)
            gravity = MaterialButton.ICON_GRAVITY_START;
        else if (gravity == 83 && layoutDirection == View.LAYOUT_DIRECTION_RTL)
            gravity = MaterialButton.ICON_GRAVITY_TEXT_START;
        return gravity;
    }

    public static Drawable getButtonIcon(@NonNull Button button) {
        // The lookup always asks for the text-start position, which translateGravity leaves
        // unchanged because only the left and right values are remapped.
        int gravity = translateGravity(MaterialButton.ICON_GRAVITY_TEXT_START, button.getLayoutDirection());
        if (button instanceof MaterialButton) {
            MaterialButton materialButton = (MaterialButton) button;

            //MaterialButton
            int iconGravity = materialButton.getIconGravity();
            // A MaterialButton whose icon sits at any other gravity is reported as having no icon.
            if (iconGravity == gravity)
                return materialButton.getIcon();
        } else {
            // For a plain Button the text-start case reads the start slot, drawables[0].
            Drawable[] drawables = button.getCompoundDrawablesRelative();

            switch (gravity) {
                case MaterialButton.ICON_GRAVITY_START:
                case MaterialButton.ICON_GRAVITY_TEXT_START:
                    return drawables[0];
                case MaterialButton.ICON_GRAVITY_END:
                case MaterialButton.ICON_GRAVITY_TEXT_END:
                    return drawables[2];
                case MaterialButton.ICON_GRAVITY_TOP:
                case MaterialButton.ICON_GRAVITY_TEXT_TOP:
                    return drawables[1];
                case 80:
                case 81:
                    if (button.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)
                        return drawables[0];
                    else
                        return drawables[2];
                case 82:
                case 83:
                    if (button.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)
                        return drawables[2];
                    else
                        return drawables[0];
                default:
                    break;
            }
        }
        // This is reached only for a MaterialButton whose icon gravity is not text-start.
        return null;
    }
}
