/*
 * Wraps the client's and the server's metro ids in a ServerException so a caller that catches it
 * can read both ids back through the two getters.
 */
package com.cytadex.request;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;

/**
 * An exception that is thrown on metro id mismatch.
 *
 */
public class MetroIdMismatchException extends ServerException {

    @NonNull
    private final ServerId clientMetroId;
    @NonNull
    private final ServerId serverMetroId;

    /**
     * Both ids are stored as given and are only read back through the final getters below.
     */
    public MetroIdMismatchException(
            @NonNull final ServerId clientMetroId,
            @NonNull final ServerId serverMetroId) {

        this.clientMetroId = clientMetroId;
        this.serverMetroId = serverMetroId;
    }

    @NonNull
    public final ServerId getClientMetroId() {
        return clientMetroId;
    }

    @NonNull
    public final ServerId getServerMetroId() {
        return serverMetroId;
    }
}
