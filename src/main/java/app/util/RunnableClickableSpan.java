/*
 * Clickable text span that runs a Runnable on click and styles the link with the chosen underline
 * setting and colour.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class RunnableClickableSpan extends ClickableSpan {
    public final Runnable action;
    public final boolean underlined;
    @ColorInt
    public final int linkColor;

    public RunnableClickableSpan(Runnable action, boolean underlined, @ColorInt int linkColor) {
        this.action = action;
        this.underlined = underlined;
        this.linkColor = linkColor;
    }

    @Override
    public final void onClick(@NonNull View v) {
        action.run();
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(underlined);
        // A colour of 0 keeps the paint's current colour instead of setting a fully transparent
        // one.
        if (linkColor != 0) {
            ds.setColor(linkColor);
        }
    }
}
