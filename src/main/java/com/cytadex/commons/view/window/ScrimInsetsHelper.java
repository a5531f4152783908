/*
 * Records a ViewGroup's system window insets and paints a foreground drawable over the inset
 * strips at its edges, and can also turn the insets into padding. The constructor reads two styled
 * attributes, registers for attach and detach, and applies the host's current fitsSystemWindows
 * value. After that the host forwards setFitsSystemWindows here and calls drawInsets after its own
 * draw. The insets listener is the only writer of systemInsets, which drawInsets and
 * copySystemWindowInsets read.
 */
package com.cytadex.commons.view.window;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import app.design.StyleableRes;

public final class ScrimInsetsHelper<V extends View & ScrimInsetsHelper.ScrimInsetsHost<V>> implements View.OnAttachStateChangeListener {

    @NonNull
    public final ViewGroup host;
    public final Drawable insetsForeground;
    public final boolean insetsAsPadding;

    /**
     * Reused for each strip so drawing allocates no new Rect.
     */
    @NonNull
    public final Rect insetsBounds = new Rect();
    /**
     * Null until the listener runs, and again once fitsSystemWindows is turned off; drawInsets
     * then draws nothing.
     */
    public Rect systemInsets = null;

    public interface ScrimInsetsHost<V extends View & ScrimInsetsHost<V>> {
        @NonNull
        default Rect copySystemWindowInsets() {
            ScrimInsetsHelper<V> scrimInsetsLayout = getScrimInsetsLayout();
            Rect rect = new Rect();
            Rect systemInsets = scrimInsetsLayout.systemInsets;
            // Before any insets arrive the returned Rect keeps all four sides at zero.
            if (systemInsets != null) {
                rect.set(systemInsets);
            }
            return rect;
        }

        @NonNull
        ScrimInsetsHelper<V> getScrimInsetsLayout();
    }

    public ScrimInsetsHelper(@NonNull ViewGroup viewGroup, @NonNull Context context, AttributeSet attributeSet, int defStyleAttr) {
        this.host = viewGroup;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableRes.ScrimInsetsLayout, defStyleAttr, 0);
        try {
            this.insetsForeground = obtainStyledAttributes.getDrawable(StyleableRes.ScrimInsetsLayout_insetsForeground);
            this.insetsAsPadding = obtainStyledAttributes.getBoolean(StyleableRes.ScrimInsetsLayout_setInsetsAsPadding, false);
        } finally {
            // Recycled in finally, so the array is released even if reading an attribute throws.
            obtainStyledAttributes.recycle();
        }
        viewGroup.setWillNotDraw(true);
        viewGroup.addOnAttachStateChangeListener(this);
        // Starts from the host's present flag, so a value set in XML takes effect.
        applyFitsSystemWindows(viewGroup.getFitsSystemWindows());
    }

    public final void drawInsets(@NonNull Canvas canvas) {
        if (this.systemInsets == null) {
            return;
        }
        Drawable drawable = this.insetsForeground;
        if (drawable == null) {
            return;
        }
        ViewGroup viewGroup = this.host;
        int width = viewGroup.getWidth();
        int height = viewGroup.getHeight();
        int save = canvas.save();
        // Shifting by the scroll offset keeps the strips at the visible edges instead of moving
        // with scrolled content; restoreToCount below undoes it.
        canvas.translate(viewGroup.getScrollX(), viewGroup.getScrollY());
        Rect insets = this.systemInsets;
        Rect bounds = this.insetsBounds;
        bounds.set(0, 0, width, insets.top);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        bounds.set(0, height - this.systemInsets.bottom, width, height);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        Rect leftInsets = this.systemInsets;
        // Side strips run only between the top and bottom strips, so corners are not painted
        // twice. With width 1080, height 1920 and insets left 0, top 63, right 0, bottom 126, the
        // strips are 0,0-1080,63 and 0,1794-1080,1920, and both side strips have zero width.
        bounds.set(0, leftInsets.top, leftInsets.left, height - leftInsets.bottom);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        Rect rightInsets = this.systemInsets;
        bounds.set(width - rightInsets.right, rightInsets.top, width, height - rightInsets.bottom);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    public final void applyFitsSystemWindows(boolean fitsSystemWindows) {
        ViewGroup viewGroup = this.host;
        if (fitsSystemWindows) {
            ViewCompat.setOnApplyWindowInsetsListener(viewGroup, (view, insets) -> {
                // The system insets are kept (and, when asked, made the host's padding); the host
                // draws only when there are insets and a foreground to draw in them.
                this.systemInsets = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                if (this.insetsAsPadding) {
                    viewGroup.setPadding(this.systemInsets.left, this.systemInsets.top, this.systemInsets.right, this.systemInsets.bottom);
                }
                view.setWillNotDraw(this.systemInsets.isEmpty() || this.insetsForeground == null);
                view.postInvalidateOnAnimation();
                // Consuming them keeps descendants from receiving the same system window insets.
                return insets.consumeSystemWindowInsets();
            });
            viewGroup.setSystemUiVisibility(1280);
            // Insets are requested only when none are stored and the host is attached; a detached
            // host requests them from onViewAttachedToWindow instead.
            if (this.systemInsets == null && viewGroup.isAttachedToWindow()) {
                ViewCompat.requestApplyInsets(viewGroup);
                return;
            }
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(viewGroup, null);
        // Clearing the insets makes drawInsets and copySystemWindowInsets act as if none had
        // arrived; padding already applied is left as it is.
        this.systemInsets = null;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        if (this.systemInsets == null && view.getFitsSystemWindows()) {
            ViewCompat.requestApplyInsets(view);
        }
        Drawable drawable = this.insetsForeground;
        if (drawable != null) {
            // While attached, the drawable's invalidation requests reach the host; detaching
            // clears the callback again.
            drawable.setCallback(view);
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        Drawable drawable = this.insetsForeground;
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }
}
