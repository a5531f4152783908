package com.cytadex.commons.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.Collection;
import java.util.List;

import app.image.caption.ImageCaption;

import com.cytadex.image.model.ResourceImage;

/**
 * View helpers shared by the screens: dp conversion, visibility of groups of views, text that
 * hides its view when empty, layer colors of drawables and child lists of view groups.
 */
public final class UiUtils {

    /** A side of a view, in left-to-right terms. */
    public enum Edge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private UiUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(@NonNull Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static int dpToPx(@NonNull Context context, float dp) {
        return dpToPx(context.getResources(), dp);
    }

    /** Whole dp (an ad's creative size) to whole pixels, rounded. */
    public static int dpToPx(@NonNull Context context, int dp) {
        return dpToPx(context.getResources(), (float) dp);
    }

    /** Whole dp to pixels, unrounded. */
    public static float convertToPixels(@NonNull Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPixels(@NonNull Resources resources, float dp) {
        return dpToPx(resources, dp);
    }

    public static int dpToPixels(@NonNull Context context, float dp) {
        return dpToPx(context.getResources(), dp);
    }

    /** Sets the visibility of each view; null views are skipped. */
    public static void setVisibility(int visibility, @NonNull View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setViewsVisibility(int visibility, @NonNull View... views) {
        setVisibility(visibility, views);
    }

    public static void setCollectionVisibility(int visibility, @NonNull Collection<? extends View> views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /** Layout params that fill the parent's width and wrap the content's height. */
    @NonNull
    public static ViewGroup.LayoutParams matchWidthLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Sets the text; null sets no text. */
    public static void setText(@NonNull TextView textView, @Nullable CharSequence text) {
        textView.setText(text);
    }

    /** Sets the text from a string resource; 0 (no resource) sets no text. */
    public static void setText(@NonNull TextView textView, @StringRes int textResId) {
        textView.setText(textResId == 0 ? null : textView.getResources().getText(textResId));
    }

    /** Sets the text from a string resource. */
    public static void setTextResource(@NonNull TextView textView, @StringRes int textResId) {
        textView.setText(textResId);
    }

    /** Shows the text, or hides the view (GONE) when the text is null or empty. */
    public static void bindText(@NonNull TextView textView, @Nullable CharSequence text) {
        setTextOrVisibility(textView, text, View.GONE);
    }

    /**
     * Shows the text, or sets the view to the given visibility (GONE, INVISIBLE) when the text is
     * null or empty.
     */
    public static void setTextOrVisibility(@NonNull TextView textView, @Nullable CharSequence text, int emptyVisibility) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(emptyVisibility);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void setTextOrHide(@NonNull TextView textView, @Nullable CharSequence text, int emptyVisibility) {
        setTextOrVisibility(textView, text, emptyVisibility);
    }

    /** Shows the text, or hides the view (GONE) when the text is null or empty. */
    public static void setTextOrHide(@NonNull TextView textView, @Nullable CharSequence text) {
        setTextOrVisibility(textView, text, View.GONE);
    }

    /** Shows the string resource, or hides the view (GONE) when the id is 0. */
    public static void setTextOrHide(@NonNull TextView textView, @StringRes int textResId) {
        setTextOrHide(textView, textResId, View.GONE);
    }

    /** Shows the string resource, or sets the given visibility when the id is 0. */
    public static void setTextOrHide(@NonNull TextView textView, @StringRes int textResId, int emptyVisibility) {
        setTextOrVisibility(textView, textResId == 0 ? null : textView.getContext().getText(textResId), emptyVisibility);
    }

    public static void setTextOrGone(@NonNull TextView textView, @Nullable CharSequence text) {
        setTextOrVisibility(textView, text, View.GONE);
    }

    /**
     * The items as one text for the view: texts as they are, resource images inline at the view's
     * text height; an image of another kind shows its caption. Null for null items.
     */
    @Nullable
    public static CharSequence captionsText(@NonNull TextView textView, @Nullable List<ImageCaption> items) {
        if (items == null) {
            return null;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        int size = Math.round(textView.getTextSize());
        for (ImageCaption item : items) {
            if (text.length() > 0) {
                text.append(' ');
            }
            if (item.hasText()) {
                text.append(item.text);
                continue;
            }
            Drawable drawable = item.image instanceof ResourceImage ? AppCompatResources.getDrawable(textView.getContext(), ((ResourceImage) item.image).resId) : null;
            if (drawable == null) {
                text.append(item.caption == null ? "" : item.caption);
                continue;
            }
            int width = drawable.getIntrinsicHeight() > 0 ? size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : size;
            drawable.setBounds(0, 0, width, size);
            int start = text.length();
            text.append(TextUtils.isEmpty(item.caption) ? " " : item.caption);
            text.setSpan(new ImageSpan(drawable), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** Shows the items (see {@link #captionsText}), or hides the view (GONE) when there are none. */
    public static void setTextOrGone(@NonNull TextView textView, @Nullable List<ImageCaption> items) {
        setTextOrVisibility(textView, captionsText(textView, items), View.GONE);
    }

    /** Shows the drawable resource, or hides the view (GONE) when the id is 0. */
    public static void setImage(@NonNull ImageView imageView, @DrawableRes int resId) {
        if (resId == 0) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the drawable, or hides the view (GONE) when there is none. */
    public static void setImageDrawable(@NonNull ImageView imageView, @Nullable Drawable drawable) {
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    /** Layout params that fill the parent's width and wrap the content's height. */
    @NonNull
    public static ViewGroup.LayoutParams matchParentLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Sets the drawable on the given edge of the text view, keeping the others. */
    public static void setCompoundDrawable(@NonNull TextView textView, @NonNull Edge edge, @Nullable Drawable drawable) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        drawables[edge.ordinal()] = drawable;
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** Sets the margin of the given edge; the view's layout params must be margin params. */
    public static void setMargin(@NonNull View view, @NonNull Edge edge, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        switch (edge) {
            case LEFT:
                params.setMarginStart(margin);
                break;
            case TOP:
                params.topMargin = margin;
                break;
            case RIGHT:
                params.setMarginEnd(margin);
                break;
            case BOTTOM:
                params.bottomMargin = margin;
                break;
        }
        view.setLayoutParams(params);
    }

    /**
     * Colors the layers with the given ids of a layer drawable (the drawable itself when it is no
     * layer drawable): shapes get the color as their fill, other drawables as a tint.
     */
    public static void setLayerColors(@NonNull Drawable drawable, @ColorInt int color, @NonNull int... layerIds) {
        for (Drawable layer : layers(drawable, layerIds)) {
            if (layer instanceof GradientDrawable) {
                ((GradientDrawable) layer).setColor(color);
            } else if (layer instanceof ShapeDrawable) {
                ((ShapeDrawable) layer).getPaint().setColor(color);
                layer.invalidateSelf();
            } else {
                layer.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /** Tints the layers with the given ids of a layer drawable (or the drawable itself). */
    public static void setColorFilters(@NonNull Drawable drawable, @ColorInt int color, @NonNull int... layerIds) {
        for (Drawable layer : layers(drawable, layerIds)) {
            layer.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private static Drawable[] layers(@NonNull Drawable drawable, @NonNull int[] layerIds) {
        Drawable mutated = drawable.mutate();
        if (!(mutated instanceof LayerDrawable)) {
            return new Drawable[]{mutated};
        }
        LayerDrawable layerDrawable = (LayerDrawable) mutated;
        Drawable[] layers = new Drawable[layerIds.length];
        for (int i = 0; i < layerIds.length; i++) {
            Drawable layer = layerDrawable.findDrawableByLayerId(layerIds[i]);
            if (layer == null) {
                throw new IllegalArgumentException("No layer with id " + layerIds[i]);
            }
            layers[i] = layer;
        }
        return layers;
    }

    @NonNull
    public static TypedArray obtainStyledAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @NonNull int[] styleable, int defStyleAttr) {
        return context.getTheme().obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
    }

    @NonNull
    public static TypedArray obtainStyledAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @NonNull int[] styleable) {
        return obtainStyledAttributes(context, attrs, styleable, 0);
    }

    /**
     * Makes the group hold {@code count} children after its first {@code firstIndex} ones
     * (headers), inflating rows from the layout or removing the extra ones at the end.
     */
    public static void ensureChildCount(@NonNull ViewGroup group, @LayoutRes int layoutResId, int firstIndex, int count) {
        int wanted = firstIndex + count;
        int current = group.getChildCount();
        if (current < wanted) {
            LayoutInflater inflater = LayoutInflater.from(group.getContext());
            for (int i = current; i < wanted; i++) {
                group.addView(inflater.inflate(layoutResId, group, false));
            }
        } else if (current > wanted) {
            group.removeViews(wanted, current - wanted);
        }
    }

    /** The first TextureView in the view's hierarchy (the view itself first, then depth first), or null. */
    @Nullable
    public static TextureView findTextureView(@NonNull View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextureView found = findTextureView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean isDarkMode(@NonNull Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Hides the soft keyboard shown for the window that holds the view. */
    public static void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** dp to whole pixels, rounded, as {@link #dpToPx(Resources, float)}. */
    public static int dpToPxRounded(@NonNull Context context, float dp) {
        return dpToPx(context.getResources(), dp);
    }

    public static int dpToPxSize(@NonNull Resources resources, int dp) {
        return dpToPx(resources, (float) dp);
    }

    public static void setViewsVisibility(int visibility, @NonNull Collection<? extends View> views) {
        setCollectionVisibility(visibility, views);
    }

    public static void setVisibilityForAll(int visibility, @NonNull View... views) {
        setVisibility(visibility, views);
    }

    public static void setPlaceHolderVisibility(int visibility, @NonNull Collection<? extends View> views) {
        setCollectionVisibility(visibility, views);
    }

    /** Sets the visibility of each child of the group. */
    public static void setChildrenVisibility(@NonNull ViewGroup group, int visibility) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(visibility);
        }
    }

    /** Gives the second view the visibility of the first. */
    public static void copyVisibility(@NonNull View source, @NonNull View target) {
        target.setVisibility(source.getVisibility());
    }

    /** Shows the second view exactly when the first is not shown. */
    public static void setOppositeVisibility(@NonNull View source, @NonNull View target) {
        target.setVisibility(source.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void syncViewState(@NonNull View source, @NonNull View target) {
        copyVisibility(source, target);
    }

    /** Layout params of a list row, as {@link #matchWidthLayoutParams()}. */
    @NonNull
    public static ViewGroup.LayoutParams createLayoutParams() {
        return matchWidthLayoutParams();
    }

    /** Shows the text, or hides the view (GONE) when the text is null or empty. */
    public static void applyText(@NonNull TextView textView, @Nullable CharSequence text) {
        setTextOrVisibility(textView, text, View.GONE);
    }

    /** Shows the string resource, or sets the given visibility when the id is 0. */
    public static void setStatusText(@NonNull TextView textView, @StringRes int textResId, int emptyVisibility) {
        setTextOrHide(textView, textResId, emptyVisibility);
    }

    /** Shows the text, or sets the given visibility when the text is null or empty. */
    public static void setPhoneText(@NonNull TextView textView, @Nullable CharSequence text, int emptyVisibility) {
        setTextOrVisibility(textView, text, emptyVisibility);
    }

    /** Shows the string resource, or hides the view (GONE) when the id is 0. */
    public static void setTextResOrGone(@NonNull TextView textView, @StringRes int textResId) {
        setTextOrHide(textView, textResId, View.GONE);
    }

    /** Sets the text from a string resource; 0 sets no text. */
    public static void setTextRes(@NonNull TextView textView, @StringRes int textResId) {
        setText(textView, textResId);
    }

    public static void setImageResId(@NonNull ImageView imageView, @DrawableRes int resId) {
        setImage(imageView, resId);
    }

    public static View findViewById(int id, @NonNull View root) {
        return root.findViewById(id);
    }

    public static View findView(@NonNull View root, int id) {
        return root.findViewById(id);
    }

    public static View viewById(@NonNull View root, int id) {
        return root.findViewById(id);
    }

    public static void inflateChildren(@NonNull ViewGroup group, @LayoutRes int layoutResId, int firstIndex, int count) {
        ensureChildCount(group, layoutResId, firstIndex, count);
    }

    public static void ensureChildren(@NonNull ViewGroup group, @LayoutRes int layoutResId, int firstIndex, int count) {
        ensureChildCount(group, layoutResId, firstIndex, count);
    }

    public static void adjustChildCount(@NonNull ViewGroup group, @LayoutRes int layoutResId, int firstIndex, int count) {
        ensureChildCount(group, layoutResId, firstIndex, count);
    }

    public static void inflateItems(@NonNull ViewGroup group, @LayoutRes int layoutResId, int firstIndex, int count) {
        ensureChildCount(group, layoutResId, firstIndex, count);
    }

    /** Calls the listener on each layout of the view's tree. */
    public static void addGlobalLayoutListener(@NonNull View view, @NonNull ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public static void addOnGlobalLayoutListener(@NonNull View view, @NonNull ViewTreeObserver.OnGlobalLayoutListener listener) {
        addGlobalLayoutListener(view, listener);
    }

    public static void onLayout(@NonNull View view, @NonNull Runnable action) {
        addGlobalLayoutListener(view, action::run);
    }

    public static boolean isDarkTheme(@NonNull Context context) {
        return isDarkMode(context);
    }

    public static boolean isNightMode(@NonNull Context context) {
        return isDarkMode(context);
    }
}
