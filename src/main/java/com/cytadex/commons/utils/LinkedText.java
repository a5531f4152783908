package com.cytadex.commons.utils;

import androidx.annotation.NonNull;

import app.util.ImmutablePair;

import java.util.List;

/**
 * A text with links: a format whose arguments are the links' display texts, each link a pair of its
 * display text and its target.
 */
public final class LinkedText {

    @NonNull
    public final String format;

    @NonNull
    public final List<ImmutablePair<String, String>> links;

    public LinkedText(@NonNull String format, @NonNull List<ImmutablePair<String, String>> links) {
        this.format = format;
        this.links = links;
    }
}
