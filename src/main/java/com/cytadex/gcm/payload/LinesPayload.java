package com.cytadex.gcm.payload;

import androidx.annotation.NonNull;

/**
 * A push payload kind that {@link GcmPayload.GcmPayloadVisitor} names; no file of the tree
 * builds one.
 */
public abstract class LinesPayload extends GcmPayload {

    public LinesPayload(@NonNull String gcmId) {
        super(gcmId);
    }
}
