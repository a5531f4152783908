package com.cytadex.network.model;

import androidx.annotation.NonNull;

/**
 * An entity that the server knows by a {@link ServerId}.
 */
public interface HasServerId {

    @NonNull
    ServerId getServerId();
}
