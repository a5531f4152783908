package com.cytadex.app.share;

import androidx.annotation.Nullable;

/** A link to share an entity by: the chooser's subject, the text sent, and the link itself. */
public final class ShareEntityLink {
    @Nullable
    public final String subject;
    @Nullable
    public final String text;
    @Nullable
    public final String url;

    public ShareEntityLink(@Nullable String subject, @Nullable String text, @Nullable String url) {
        this.subject = subject;
        this.text = text;
        this.url = url;
    }
}
