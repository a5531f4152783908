package com.cytadex.gcm.payload;

import androidx.annotation.NonNull;

/**
 * A push payload kind that {@link GcmPayload.GcmPayloadVisitor} names; no file of the tree
 * builds one.
 */
public abstract class RateUsPayload extends GcmPayload {

    public RateUsPayload(@NonNull String gcmId) {
        super(gcmId);
    }
}
