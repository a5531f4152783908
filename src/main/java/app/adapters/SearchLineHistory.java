/*
 * Keeps one search-line history per ServerId in a map shared by the whole process. Each history is
 * backed by a HistoryItemList stored under "search_line_history_ids" and uses ServerId's writer
 * and reader. getForUser reads the current metro ServerId from the "user_context" system service
 * and passes it to getInstance. getInstance creates, loads and registers an instance the first
 * time a key is requested, and returns that same instance afterwards.
 */
package app.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.cytadex.network.model.ServerId;

import app.core.RequestHolder;
import history.HistoryItemList;
import store.KeyedStore;

public final class SearchLineHistory extends KeyedStore<ServerId>
{
    public static final ArrayMap<ServerId, SearchLineHistory> instances = new ArrayMap<>();

    public SearchLineHistory(
            @NonNull Context context,
            @NonNull ServerId key) {
        super(new HistoryItemList<>(context, "search_line_history_ids", key, ServerId.WRITER, ServerId.READER));
    }

    @NonNull
    public static SearchLineHistory getForUser(@NonNull Context context)
    {
        // The "user_context" service must be a RequestHolder, or the cast throws
        // ClassCastException.
        return getInstance(context, ((RequestHolder) context.getSystemService("user_context")).request.metro);
    }

    /**
     * Double-checked: the first read holds the lock only for the lookup, skipping creation once the
     * entry exists, and the second read inside stops two threads each creating and loading one.
     */
    @NonNull
    public static SearchLineHistory getInstance(@NonNull Context context, @NonNull ServerId key)
    {
        SearchLineHistory result;
        synchronized (instances)
        {
            result = instances.get(key);
        }
        if (result == null)
        {
            synchronized (instances)
            {
                result = instances.get(key);
                if (result == null)
                {
                    // Uses the application context, so a history cached for the life of the
                    // process does not hold a reference to a shorter-lived context.
                    result = new SearchLineHistory(context.getApplicationContext(), key);
                    // The history is loaded while the lock is held and before it is added to the
                    // map, so no caller can receive an unloaded history.
                    result.load();
                    instances.put(key, result);
                }
            }
        }
        return result;
    }
}
