/*
 * Lays out children in a line like LinearLayout, and leaves the system window insets to a
 * ScrimInsetsHelper, which stores them and paints its foreground drawable over the edges. The
 * helper is created after super, and it receives the draw pass, fitsSystemWindows changes and
 * insets queries.
 */
package com.cytadex.commons.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class ScrimInsetsLinearLayout extends LinearLayout implements ScrimInsetsHelper.ScrimInsetsHost<ScrimInsetsLinearLayout> {

    @NonNull
    public final ScrimInsetsHelper<ScrimInsetsLinearLayout> scrimInsetsLayout;

    public ScrimInsetsLinearLayout(@NonNull Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // android.view.View
    public final void draw(@NonNull Canvas canvas) {
        // Children are drawn before the inset strips, so the strips cover them.
        super.draw(canvas);
        this.scrimInsetsLayout.drawInsets(canvas);
    }

    @Override // com.cytadex.commons.view.window.ScrimInsetsHelper.ScrimInsetsHost
    @NonNull
    public final ScrimInsetsHelper<ScrimInsetsLinearLayout> getScrimInsetsLayout() {
        return this.scrimInsetsLayout;
    }

    @NonNull
    public Rect getSystemWindowInsets() {
        // A new Rect each call, zero on all sides before any insets are received.
        return copySystemWindowInsets();
    }

    @Override // android.view.View
    public final void setFitsSystemWindows(boolean fitsSystemWindows) {
        super.setFitsSystemWindows(fitsSystemWindows);
        // Turning the flag off removes the helper's listener and forgets the stored insets.
        this.scrimInsetsLayout.applyFitsSystemWindows(fitsSystemWindows);
    }

    @SuppressLint({"CustomViewStyleable"})
    public ScrimInsetsLinearLayout(@NonNull Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The two-argument constructor reaches here with defStyleAttr 0.
        this.scrimInsetsLayout = new ScrimInsetsHelper<>(this, context, attributeSet, defStyleAttr);
    }
}
