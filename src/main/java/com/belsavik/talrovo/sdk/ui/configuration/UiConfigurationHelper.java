/*
 * Applies configured styling to Android views. It parses colour strings, builds rounded
 * backgrounds through the DrawableFactory, and tints resource drawables through the DrawableHelper
 * before placing them on an ImageView or MenuItem. It also sets a TextView's typeface, style, size
 * and colour from a Font. The only state it keeps is the two collaborators given at construction,
 * so one instance can serve many views.
 */
package com.belsavik.talrovo.sdk.ui.configuration;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.belsavik.talrovo.sdk.ui.configuration.screens.base.Font;

public class UiConfigurationHelper {

    @NonNull
    private final DrawableFactory drawableFactory;

    @NonNull
    private final DrawableHelper drawableHelper;

    public UiConfigurationHelper(@NonNull final DrawableFactory drawableFactory,
                                 @NonNull final DrawableHelper drawableHelper) {
        this.drawableFactory = drawableFactory;
        this.drawableHelper = drawableHelper;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, such as one
     * missing the '#' or with a wrong digit count, so colours must take a form like "#DE2A42" or
     * "#80DE2A42".
     */
    public void applyBackgroundColour(@NonNull final View view,
                                      @NonNull final String colour) {
        view.setBackgroundColor(Color.parseColor(colour));
    }

    /**
     * Rounded variant: one radius for all four corners goes to the factory with the parsed colour,
     * and the resulting drawable becomes the view's background.
     */
    public void applyBackgroundColour(@NonNull final View view,
                                      @NonNull final String colour,
                                      @Dimension(unit = Dimension.DP) final int cornerRadius) {
        applyBackgroundDrawable(
                view,
                drawableFactory.create(
                        Color.parseColor(colour),
                        cornerRadius
                )
        );
    }

    /**
     * Takes a colour int that is already resolved, unlike the string overloads, so no string
     * parsing happens here.
     */
    public void applyBackgroundColour(@NonNull final View view,
                                      @ColorInt final int color,
                                      @Dimension(unit = Dimension.DP) final int topLeftRadius,
                                      @Dimension(unit = Dimension.DP) final int topRightRadius,
                                      @Dimension(unit = Dimension.DP) final int bottomRightRadius,
                                      @Dimension(unit = Dimension.DP) final int bottomLeftRadius) {
        // The final null is passed through to the factory unchanged; each corner radius is given
        // separately in dp, which the factory turns into pixels.
        applyBackgroundDrawable(
                view,
                drawableFactory.create(
                        color,
                        topLeftRadius,
                        topRightRadius,
                        bottomRightRadius,
                        bottomLeftRadius,
                        null
                )
        );
    }

    /**
     * The transparent colour is set first and is then replaced by the drawable, so the view ends
     * with the drawable as its background.
     */
    private void applyBackgroundDrawable(@NonNull final View view,
                                         @NonNull final Drawable drawable) {
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setBackground(drawable);
    }

    /**
     * Looks the drawable up with no theme. If the lookup yields null, the view is left untouched,
     * while an unknown resource id makes ResourcesCompat throw Resources.NotFoundException.
     */
    public void applyDrawable(@NonNull final ImageView view,
                              @NonNull final Resources resources,
                              @DrawableRes final int drawable,
                              @NonNull final String colour) {
        final Drawable drawableToSet =
                ResourcesCompat.getDrawable(resources, drawable, null);

        if (drawableToSet != null) {
            applyDrawable(view, drawableToSet, colour);
        }
    }

    /**
     * Tints before setting, so the ImageView receives the drawable already coloured.
     */
    private void applyDrawable(@NonNull final ImageView view,
                               @NonNull final Drawable drawable,
                               @NonNull final String colour) {
        drawableHelper.setDrawableTintColor(drawable, colour);
        view.setImageDrawable(drawable);
    }

    /**
     * Uses the same lookup and null rule as the ImageView overload, but the tinted drawable
     * becomes the menu item's icon.
     */
    public void applyDrawable(@NonNull final MenuItem menuItem,
                              @NonNull final Resources resources,
                              @DrawableRes final int drawable,
                              @NonNull final String colour) {
        final Drawable menuItemDrawable = ResourcesCompat.getDrawable(resources, drawable, null);
        if (menuItemDrawable != null) {
            applyDrawable(menuItem, menuItemDrawable, colour);
        }
    }

    private void applyDrawable(@NonNull final MenuItem menuItem,
                               @NonNull final Drawable drawable,
                               @NonNull final String colour) {
        drawableHelper.setDrawableTintColor(drawable, colour);
        menuItem.setIcon(drawable);
    }

    /**
     * The lint suppression covers passing Font's plain int style where a typeface style constant
     * is expected. setTextSize with a bare float uses sp, matching Font's sizeSp, so a size of 14
     * gives 14sp text. The colour string follows the same parsing rules as the background methods.
     */
    @SuppressLint("WrongConstant")
    public void applyFont(@NonNull final TextView view,
                          @NonNull final Font font) {
        view.setTypeface(font.getTypeface(), font.getStyle());
        view.setTextSize(font.getSizeSp());
        view.setTextColor(Color.parseColor(font.getColor()));
    }
}
