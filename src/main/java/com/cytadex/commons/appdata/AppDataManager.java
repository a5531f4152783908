package com.cytadex.commons.appdata;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Loads the app data parts by id, each once, after the parts its loader depends on, and keeps what
 * they loaded until a part is invalidated. Every part that loads is passed to the callbacks and
 * announced with the {@link #ACTION_DATA_PARTS_LOADED} local broadcast.
 */
public class AppDataManager {

    public static final String ACTION_DATA_PARTS_LOADED = "com.cytadex.commons.appdata.action.DATA_PARTS_LOADED";
    public static final String EXTRA_PART_ID = "com.cytadex.commons.appdata.extra.PART_ID";

    /** Tells this manager apart from the one of an earlier application run. */
    @NonNull
    public final UUID id = UUID.randomUUID();

    /** The loaded parts by id. */
    @NonNull
    public final Map<String, Object> loadedData = new ConcurrentHashMap<>();

    @NonNull
    public final List<PartLoadCallback> callbacks = new CopyOnWriteArrayList<>();

    @NonNull
    private final CytadexApplication<?, ?, ?> application;
    private final Map<String, AppDataPartLoader<?>> loaders = new ConcurrentHashMap<>();
    private final Map<String, TaskCompletionSource<Object>> sources = new HashMap<>();
    private final Map<String, Exception> loadErrors = new ConcurrentHashMap<>();

    public AppDataManager(@NonNull CytadexApplication<?, ?, ?> application) {
        this.application = application;
    }

    /** Names the loader of the given part; a part with no loader fails to load. */
    public void registerPart(@NonNull String partId, @NonNull AppDataPartLoader<?> loader) {
        loaders.put(partId, loader);
    }

    public void register(@NonNull PartLoadCallback callback) {
        callbacks.add(callback);
    }

    /** Starts loading the part unless it is loaded or loading; a part that failed loads again. */
    public synchronized void requestPart(@NonNull String partId) {
        TaskCompletionSource<Object> existing = sources.get(partId);
        if (existing != null && (!existing.getTask().isComplete() || existing.getTask().isSuccessful())) {
            return;
        }
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        sources.put(partId, source);
        AppDataPartLoader<?> loader = loaders.get(partId);
        if (loader == null) {
            onLoadFailed(partId, source, new AppDataPartLoadFailedException(partId, "No loader for app data part " + partId, null));
            return;
        }
        List<Task<Object>> dependencies = new ArrayList<>();
        for (String dependency : loader.getDependencies(application)) {
            dependencies.add(getTask(dependency));
        }
        Tasks.whenAll(dependencies).continueWith(CytadexExecutors.IO, task -> {
            if (!task.isSuccessful()) {
                onLoadFailed(partId, source, new AppDataPartLoadFailedException(partId, "A dependency of app data part " + partId + " failed to load", task.getException()));
                return null;
            }
            try {
                Object result = loader.load(application, this, partId);
                if (result == null) {
                    onLoadFailed(partId, source, new AppDataPartLoadFailedException(partId, "App data part " + partId + " loaded nothing", null));
                } else {
                    onLoaded(partId, source, result);
                }
            } catch (Exception e) {
                onLoadFailed(partId, source, e);
            }
            return null;
        });
    }

    /** The task of the part's load, started if it was not. */
    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <T> Task<T> getTask(@NonNull String partId) {
        requestPart(partId);
        return (Task<T>) sources.get(partId).getTask();
    }

    /**
     * Waits for the part's load, so never on the main thread, and returns the part; the load's
     * failure is thrown.
     */
    public <T> T loadDataPartOrThrow(@NonNull String partId) throws Exception {
        try {
            return Tasks.await(this.<T>getTask(partId));
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /** The loaded part, or null while it is not loaded. */
    @Nullable
    public Object get(@NonNull String partId) {
        return loadedData.get(partId);
    }

    /**
     * The loaded part, or null while it is not loaded; with load, a part that is not loaded or
     * loading starts loading.
     */
    @Nullable
    public Object get(@NonNull String partId, boolean load) {
        if (load) {
            requestPart(partId);
        }
        return get(partId);
    }

    /** The loaded part, or null while it is not loaded, as {@link #get(String)}. */
    @Nullable
    public Object getPart(@NonNull String partId) {
        return get(partId);
    }

    /** Why the part's last load failed, or null. */
    @Nullable
    public Exception getLoadError(@NonNull String partId) {
        return loadErrors.get(partId);
    }

    /** Drops the part so that the next request loads it again. */
    public synchronized void invalidate(@NonNull String partId) {
        sources.remove(partId);
        loadedData.remove(partId);
        loadErrors.remove(partId);
    }

    private void onLoaded(String partId, TaskCompletionSource<Object> source, Object result) {
        synchronized (this) {
            // A part invalidated while it was loading keeps nothing of that load.
            if (sources.get(partId) == source) {
                loadedData.put(partId, result);
                loadErrors.remove(partId);
            }
        }
        source.trySetResult(result);
        for (PartLoadCallback callback : callbacks) {
            callback.onPartLoaded(result, partId);
        }
        Intent intent = new Intent(ACTION_DATA_PARTS_LOADED).putExtra(EXTRA_PART_ID, partId);
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    private void onLoadFailed(String partId, TaskCompletionSource<Object> source, Exception error) {
        synchronized (this) {
            if (sources.get(partId) == source) {
                loadErrors.put(partId, error);
            }
        }
        source.trySetException(error);
        for (PartLoadCallback callback : callbacks) {
            callback.onPartFailed(error, partId);
        }
    }
}
