package com.cytadex.metro.selection;

import androidx.annotation.NonNull;

import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;

import java.util.List;

/**
 * A metro area that the app server names (the metro found for a location, the metro areas asked for
 * by id): its id, name and search keywords.
 */
public final class MetroArea implements HasServerId {

    @NonNull
    public final ServerId id;

    @NonNull
    public final String name;

    @NonNull
    public final List<String> keywords;

    public MetroArea(@NonNull ServerId id, @NonNull String name, @NonNull List<String> keywords) {
        this.id = id;
        this.name = name;
        this.keywords = keywords;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return id;
    }
}
