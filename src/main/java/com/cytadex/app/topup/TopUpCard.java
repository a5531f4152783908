package com.cytadex.app.topup;

import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;

import topups.TopUpBalance;

/** The user's transit card as the top-up state shows it: a plain card, or one with its balance. */
public final class TopUpCard {

    public enum Type {
        REGULAR,
        BALANCE
    }

    public final Type type;
    @Nullable
    public final Image image;
    @Nullable
    public final String title;
    @Nullable
    public final String publisher;
    @Nullable
    public final String url;
    /** Null when the server gave no balance. */
    @Nullable
    public final TopUpBalance balance;

    public TopUpCard(Type type, @Nullable Image image, @Nullable String title, @Nullable String publisher, @Nullable String url, @Nullable TopUpBalance balance) {
        this.type = type;
        this.image = image;
        this.title = title;
        this.publisher = publisher;
        this.url = url;
        this.balance = balance;
    }
}
