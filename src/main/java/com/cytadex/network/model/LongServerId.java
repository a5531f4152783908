package com.cytadex.network.model;

import androidx.annotation.NonNull;

/**
 * A server id that needs 64 bits, such as a trip id.
 */
public final class LongServerId {

    public final long id;

    public LongServerId(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongServerId && ((LongServerId) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @NonNull
    @Override
    public String toString() {
        return Long.toString(id);
    }
}
