/*
 * Restyles an existing Material button or floating action button from theme and style resources
 * instead of layout XML attributes. Each method may wrap the view's context in a theme overlay. It
 * then reads two styleable attribute sets against a default style attribute and style resource,
 * and pushes the resolved colours and sizes into the view's setters. Both TypedArrays are recycled
 * in a finally block.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.util.ThemeAttrUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.view.ContextThemeWrapper;

import app.design.AttrRes;
import app.design.StyleRes;
import app.design.StyleableRes;

/**
 * A helper class to apply Material Design button styles.
 */
public final class ButtonStyleApplier {

    public static void applyButtonStyle(@NonNull Button button, int defaultThemeRes,
                                            int defaultStyleAttr, int defaultStyleRes) {
        // Plain Button instances are left untouched, since every setter used below exists only on
        // MaterialButton.
        if (!(button instanceof MaterialButton)) {
            return;
        }

        MaterialButton materialButton = (MaterialButton) button;
        // ResourcesCompat.ID_NULL (0) means no overlay, so attributes resolve against the button's
        // own theme; any other id layers that theme on top of it.
        Context context = defaultThemeRes != ResourcesCompat.ID_NULL ? new ContextThemeWrapper(materialButton.getContext(), defaultThemeRes) : materialButton.getContext();
        // With a null AttributeSet, values come only from the style named by defaultStyleAttr in
        // the theme, or from defaultStyleRes when that attribute is 0 or not set in the theme. Two
        // arrays are needed because each index constant belongs to its own styleable set.
        TypedArray textAppearanceAttrs = context.obtainStyledAttributes(null, StyleableRes.TextAppearance, defaultStyleAttr, defaultStyleRes);
        TypedArray materialButtonAttrs = context.obtainStyledAttributes(null, StyleableRes.MaterialButton, defaultStyleAttr, defaultStyleRes);
        try {
            materialButton.setTextColor(ThemeAttrUtils.resolveColorStateList(context, textAppearanceAttrs, StyleableRes.TextAppearance_android_textColor));

            materialButton.setIconTint(ThemeAttrUtils.resolveColorStateList(context, materialButtonAttrs, StyleableRes.MaterialButton_iconTint));
            materialButton.setBackgroundTintList(ThemeAttrUtils.resolveColorStateList(context, materialButtonAttrs, StyleableRes.MaterialButton_backgroundTint));
            materialButton.setStrokeColor(ThemeAttrUtils.resolveColorStateList(context, materialButtonAttrs, StyleableRes.MaterialButton_strokeColor));
            // A style with no stroke width yields 0 pixels, which leaves the button without a
            // stroke.
            materialButton.setStrokeWidth(materialButtonAttrs.getDimensionPixelSize(StyleableRes.MaterialButton_strokeWidth, 0));
            materialButton.setRippleColor(ThemeAttrUtils.resolveColorStateList(context, materialButtonAttrs, StyleableRes.MaterialButton_rippleColor));
        } finally {
            // Recycling in finally releases both arrays even when a setter throws; neither array
            // may be read after this.
            textAppearanceAttrs.recycle();
            materialButtonAttrs.recycle();
        }
    }

    public static void applyFabStyle(@NonNull FloatingActionButton fab, int defaultThemeRes) {
        // Unlike applyButtonStyle, the default style attribute and resource are fixed here, so
        // callers only choose the theme overlay.
        int defaultStyleAttr = AttrRes.floatingActionButtonStyle;
        int defaultStyleRes = StyleRes.Widget_Cytadex_FloatingActionButton;
        Context context = defaultThemeRes != ResourcesCompat.ID_NULL ? new ContextThemeWrapper(fab.getContext(), defaultThemeRes) : fab.getContext();
        TypedArray imageViewAttrs = context.obtainStyledAttributes(null, StyleableRes.AppCompatImageView, defaultStyleAttr, defaultStyleRes);
        TypedArray fabAttrs = context.obtainStyledAttributes(null, StyleableRes.FloatingActionButton, defaultStyleAttr, defaultStyleRes);
        try {
            fab.setSupportBackgroundTintList(ThemeAttrUtils.resolveColorStateList(context, fabAttrs, StyleableRes.FloatingActionButton_backgroundTint));

            fab.setRippleColor(ThemeAttrUtils.resolveColorStateList(context, fabAttrs, StyleableRes.FloatingActionButton_rippleColor));

            // The icon tint is read from the image-view attribute set rather than the floating
            // action button set, which is why two arrays are obtained.
            fab.setSupportImageTintList(ThemeAttrUtils.resolveColorStateList(context, imageViewAttrs, StyleableRes.AppCompatImageView_tint));
        } finally {
            imageViewAttrs.recycle();
            fabAttrs.recycle();
        }
    }
}
