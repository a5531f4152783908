package com.cytadex.gcm.condition;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * This class describes a simple condition to determine a feature could be show or not.
 */
public interface GcmCondition extends Parcelable {

    /**
     * Checks whether this condition rules out the item in the given context.
     *
     * @param ctx the context to check against
     * @return {@code true} if the item is ruled out, {@code false} otherwise
     */
    boolean excludes(@NonNull Context ctx);

    /**
     * Checks whether this condition holds in the given context.
     *
     * @param ctx the context to check against
     * @return {@code true} if the condition holds, {@code false} otherwise
     */
    boolean matches(@NonNull Context ctx);
}
