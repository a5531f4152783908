package com.cytadex.util;

import androidx.annotation.NonNull;

import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;

import java.util.HashMap;
import java.util.List;

/**
 * A map keyed by server id.
 *
 * @param <V> The value type.
 */
public class ServerIdMap<V> extends HashMap<ServerId, V>
{
    public ServerIdMap()
    {
    }

    /**
     * @return A map of the given items keyed by their server ids; a later item with the same id
     * replaces an earlier one.
     */
    @NonNull
    public static <T extends HasServerId> ServerIdMap<T> fromList(@NonNull List<T> items)
    {
        ServerIdMap<T> map = new ServerIdMap<>();
        for (T item : items) {
            map.put(item.getServerId(), item);
        }
        return map;
    }
}
