package com.cytadex.gcm.payload;

import androidx.annotation.NonNull;

/**
 * A push payload kind that {@link GcmPayload.GcmPayloadVisitor} names; nothing in the app
 * builds one.
 */
public abstract class LinePayload extends GcmPayload {

    public LinePayload(@NonNull String gcmId) {
        super(gcmId);
    }
}
