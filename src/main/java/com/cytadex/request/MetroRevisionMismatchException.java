/*
 * Reports a metro revision mismatch as a ServerException that carries the metro id and the
 * server's latest revision for the caller to read back.
 */
package com.cytadex.request;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;

/**
 * An exception that is thrown on metro revision mismatch exception.
 *
 */
public class MetroRevisionMismatchException extends ServerException {

    @NonNull
    private final ServerId metroId;

    private final long latestRevision;

    /**
     * Both arguments are checked with Preconditions2 before they are stored, so an instance cannot
     * be built with a null metroId or with a latestRevision that fails the positive check.
     */
    public MetroRevisionMismatchException(@NonNull final ServerId metroId, final long latestRevision) {
        Preconditions2.checkNotNull(metroId, "metroId");
        this.metroId = metroId;
        Preconditions2.checkPositive(latestRevision, "latestRevision");
        this.latestRevision = latestRevision;
    }

    /**
     * @return The latest revision.
     */
    public final long getLatestRevision() {
        return latestRevision;
    }

    @NonNull
    public final ServerId getMetroId() {
        return metroId;
    }
}
