/*
 * Lays out children as a FrameLayout while a ScrimInsetsHelper records the system window insets
 * and paints its foreground drawable over them. The helper is built last in the constructor, and
 * it receives the drawing, the fitsSystemWindows setting and insets queries.
 */
package com.cytadex.commons.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class ScrimInsetsFrameLayout extends FrameLayout implements ScrimInsetsHelper.ScrimInsetsHost<ScrimInsetsFrameLayout> {

    @NonNull
    public final ScrimInsetsHelper<ScrimInsetsFrameLayout> scrimInsetsLayout;

    public ScrimInsetsFrameLayout(@NonNull Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // android.view.View
    public final void draw(@NonNull Canvas canvas) {
        // The content and children draw first, so the inset strips are painted on top of them.
        super.draw(canvas);
        this.scrimInsetsLayout.drawInsets(canvas);
    }

    @Override // com.cytadex.commons.view.window.ScrimInsetsHelper.ScrimInsetsHost
    @NonNull
    public final ScrimInsetsHelper<ScrimInsetsFrameLayout> getScrimInsetsLayout() {
        return this.scrimInsetsLayout;
    }

    @NonNull
    public Rect getSystemWindowInsets() {
        // Returns a fresh copy that stays all zeros until insets have arrived.
        return copySystemWindowInsets();
    }

    @Override // android.view.View
    public final void setFitsSystemWindows(boolean fitsSystemWindows) {
        super.setFitsSystemWindows(fitsSystemWindows);
        // Keeps the helper's insets listener in step with the flag.
        this.scrimInsetsLayout.applyFitsSystemWindows(fitsSystemWindows);
    }

    @SuppressLint({"CustomViewStyleable"})
    public ScrimInsetsFrameLayout(@NonNull Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The helper reads its styled attributes with the same defStyleAttr; the two-argument
        // constructor passes 0.
        this.scrimInsetsLayout = new ScrimInsetsHelper<>(this, context, attributeSet, defStyleAttr);
    }
}
