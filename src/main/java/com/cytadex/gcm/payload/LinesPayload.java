package com.cytadex.gcm.payload;

import androidx.annotation.NonNull;

/**
 * A push payload kind that {@link GcmPayload.GcmPayloadVisitor} names; nothing in the app
 * builds one.
 */
public abstract class LinesPayload extends GcmPayload {

    public LinesPayload(@NonNull String gcmId) {
        super(gcmId);
    }
}
