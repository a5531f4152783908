/*
 * Reads colors, dimensions and drawables from styled-attribute arrays and from theme attributes.
 * When an array entry points to a resource or to another theme attribute, that target is resolved
 * first. If that gives nothing, the array's own getter is used. Every TypedArray that these
 * helpers obtain is recycled in a finally block, while arrays passed in by the caller are left
 * open for the caller to recycle.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public final class ThemeAttrUtils {

    @SuppressWarnings("unused")
    public static int resolveColor(@NonNull Context context, @NonNull TypedArray attrs, @StyleableRes int index, @AttrRes int defaultAttr) {
        ColorStateList colorState = ThemeAttrUtils.resolveColorStateList(context, attrs, index);
        // The default color of the state list is used. When the entry yields no state list, the
        // color comes from the defaultAttr theme attribute, which throws if the theme cannot
        // resolve it.
        return colorState != null ? colorState.getDefaultColor() : ThemeAttrUtils.resolveTypedValue(context, defaultAttr).data;
    }

    @Nullable
    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public static ColorStateList resolveColorStateList(@NonNull Context context, @NonNull TypedArray attrs, @StyleableRes int index) {
        if (attrs.hasValue(index)) {
            // A resource id is loaded through ContextCompat so that selector color resources
            // become full state lists. Otherwise the entry is read directly.
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList colorState = ContextCompat.getColorStateList(context, resId);
                if (colorState != null) {
                    return colorState;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    @SuppressWarnings("WeakerAccess")
    public static int resolveDimensionPixelOffset(@NonNull Context context, @NonNull TypedArray attrs, @StyleableRes int index) {
        TypedValue value = new TypedValue();
        // TYPE_ATTRIBUTE means the entry refers to a theme attribute, and value.data holds that
        // attribute's id. The id is resolved against the context's theme in a one-element array,
        // so the value sits at index 0.
        if (attrs.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            int[] attr = {value.data};
            Resources.Theme theme = context.getTheme();
            TypedArray typedArray = theme.obtainStyledAttributes(attr);
            try {
                // Returns 0 when the theme does not define the referenced attribute.
                return typedArray.getDimensionPixelOffset(0, 0);
            } finally {
                typedArray.recycle();
            }
        }
        // A plain dimension is read directly, and a missing one gives 0.
        return attrs.getDimensionPixelOffset(index, 0);
    }

    @SuppressLint("ResourceType")
    public static int resolveDimensionPixelSize(@NonNull Context context, @NonNull TypedArray attrs, @StyleableRes int index, int defValue) {
        TypedValue value = new TypedValue();
        if (attrs.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            int[] attr = {value.data};
            Resources.Theme theme = context.getTheme();
            TypedArray typedArray = theme.obtainStyledAttributes(attr);
            try {
                // Returns defValue when the theme does not define the referenced attribute.
                return typedArray.getDimensionPixelSize(0, defValue);
            } finally {
                typedArray.recycle();
            }
        }
        return attrs.getDimensionPixelSize(index, defValue);
    }

    /**
     * Convert TypedArray attrs to Drawable.
     */
    @Nullable
    @SuppressLint("ResourceType")
    public static Drawable resolveDrawable(@NonNull Context context, @NonNull TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                // A resource id is loaded through AppCompatResources. If that gives null, the
                // array's own getDrawable is used.
                Drawable drawable = AppCompatResources.getDrawable(context, resId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attrs.getDrawable(index);
    }

    /**
     * Convert theme attributes to Drawable.
     */
    @Nullable
    @SuppressWarnings("SameParameterValue")
    public static Drawable getDrawable(@NonNull Context context, @AttrRes int themeAttr) {
        // The one-element array puts the attribute at index 0. The array is recycled even if
        // loading the drawable throws.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{themeAttr});
        try {
            return resolveDrawable(context, typedArray, 0);
        } finally {
            typedArray.recycle();
        }
    }

    //region ColorState List from theme Attributes

    /**
     * Convert theme attributes to ColorStateList.
     */
    @SuppressWarnings("SameParameterValue")
    public static ColorStateList getColorStateList(@NonNull Context context, @AttrRes int themeAttrId) {
        TypedValue tv = resolveTypedValue(context, themeAttrId);
        // Only resourceId is used, so the attribute must point to a color resource and not hold an
        // inline color value.
        return ContextCompat.getColorStateList(context, tv.resourceId);
    }

    //endregion

    //region Interacting with the theme
    @NonNull
    public static TypedValue resolveTypedValue(@NonNull Context context, @AttrRes int themeAttrId) {
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true follows resource references, so outValue holds the final value.
        boolean resolved = theme.resolveAttribute(themeAttrId, outValue, true);
        if (!resolved) {
            Resources res = context.getResources();
            // The resource name only makes the error message readable.
            String attrIdName = res.getResourceName(themeAttrId);
            throw new IllegalArgumentException("Unable to resolve the specified attribute resource: " + attrIdName);
        }
        return outValue;
    }
    //endregion

}
