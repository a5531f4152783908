package com.cytadex.util;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

/**
 * A text in a given format, such as a help center article's HTML body.
 */
public final class Text {

    public final String text;

    @NonNull
    public final TextFormat format;

    public final String baseUrl;

    public Text(String text, @NonNull TextFormat format, String baseUrl) {
        this.text = text;
        this.format = format;
        this.baseUrl = baseUrl;
    }

    /** Shows the text in the view, its HTML rendered. */
    public static void setText(@NonNull TextView view, Text text) {
        view.setText(text == null || text.text == null ? null
                : HtmlCompat.fromHtml(text.text, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
