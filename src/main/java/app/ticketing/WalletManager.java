/*
 * A process-wide wallet singleton: initialize must run before getInstance. At construction it
 * registers each configured plugin, giving each a receiver whose broadcasts lead to invalidate.
 * invalidate clears the plugin and category caches, bumps a counter and sends a local broadcast
 * per category, which registerReceiver lets screens subscribe to. getItems serves a category from
 * its cache or loads its plugins. It maps each plugin's list on the main thread, merges and sorts
 * the lists on a computation executor, and caches the result on the main thread only if no
 * invalidation happened in between.
 */
package app.ticketing;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.Preconditions2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.payment.wallet.WalletCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;


public final class WalletManager {

    /**
     * Volatile so that getInstance, which reads without locking, sees the instance published by
     * the synchronized initialize.
     */
    public static volatile WalletManager instance;

    @NonNull
    public final CytadexAppApplication application;

    @NonNull
    public final ArrayList categories = new ArrayList(WalletCategory.values().length);

    @NonNull
    public final SparseArray<PluginHolder<?>> plugins = new SparseArray<>();

    @NonNull
    public final SparseArray<List<PrioritizedItem>> pluginItems = new SparseArray<>();

    /**
     * The merged, sorted list for each category. No entry means it has not been loaded yet or has
     * been invalidated since.
     */
    @NonNull
    public final EnumMap categoryItems = new EnumMap(WalletCategory.class);

    @NonNull
    public final WalletConfig config;

    /** Counts invalidations; read and written on the main thread only. */
    int invalidations;

    public WalletManager(@NonNull CytadexAppApplication cytadexAppApplication, @NonNull WalletConfig walletConfig) {
        this.application = cytadexAppApplication;
        this.config = walletConfig;
        for (PluginHolder<?> pluginHolder : walletConfig.plugins) {
            Preconditions2.checkMainThread(1);
            int pluginId = pluginHolder.id;
            this.plugins.append(pluginId, pluginHolder);
            WalletCategory walletCategory = pluginHolder.category;
            ArrayList arrayList = this.categories;
            if (!arrayList.contains(walletCategory)) {
                arrayList.add(walletCategory);
            }
            // The plugin gets a receiver bound to this holder. The following invalidate sends an
            // update broadcast for the category right away, while the caches are still empty.
            pluginHolder.plugin.register(this.application, new CategoryUpdateReceiver(this, walletCategory, pluginId));
            invalidate(walletCategory, pluginId);
        }
    }

    @NonNull
    public static WalletManager getInstance() {
        WalletManager walletManager = instance;
        if (walletManager != null) {
            return walletManager;
        }
        throw new IllegalStateException("you must call initialize first");
    }

    /** Drops cached items of the plugin and category and notifies listeners. */
    public final void invalidate(@NonNull WalletCategory walletCategory, int pluginId) {
        Preconditions2.checkMainThread(1);
        this.pluginItems.remove(pluginId);
        // Bumping the counter makes any load already in flight skip caching its result, which is
        // now stale.
        this.invalidations++;
        this.categoryItems.remove(walletCategory);
        LocalBroadcastManager.getInstance(this.application).sendBroadcast(new Intent("com.cytadex.payment.wallet.updated." + walletCategory.name()));
    }

    /**
     * A second call is ignored, even if it passes a different config.
     */
    public static synchronized void initialize(@NonNull CytadexAppApplication cytadexAppApplication, @Nullable WalletConfig walletConfig) {
        if (instance != null) {
            return;
        }
        if (walletConfig == null) {
            // Without a config there are no plugins, so getItems resolves to an empty list for
            // every category.
            walletConfig = new WalletConfig(Collections.emptyList(), Collections.emptyList());
        }
        instance = new WalletManager(cytadexAppApplication, walletConfig);
    }

    public static void registerReceiver(@NonNull Application application, @NonNull BroadcastReceiver receiver, @NonNull WalletCategory... categories) {
        IntentFilter filter = new IntentFilter();
        // With no categories the filter has no actions, so the receiver gets no wallet updates.
        for (WalletCategory walletCategory : categories) {
            filter.addAction("com.cytadex.payment.wallet.updated." + walletCategory.name());
        }
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, filter);
    }

    @NonNull
    public final Task<List<PrioritizedItem>> getItems(@NonNull WalletCategory category, boolean forceRefresh) {
        Preconditions2.checkMainThread(1);
        List<PrioritizedItem> list = (List<PrioritizedItem>) this.categoryItems.get(category);
        // forceRefresh skips both the category cache and the per-plugin caches below, and is
        // passed on to each plugin's load.
        if (!forceRefresh && list != null) {
            return Tasks.forResult(list);
        }
        SparseArray<PluginHolder<?>> sparseArray = this.plugins;
        int size = sparseArray.size();
        ArrayList arrayList = new ArrayList(size);
        // The counter is captured now, so both cache writes can tell whether an invalidation ran
        // during the load.
        int generation = this.invalidations;
        for (int i = 0; i < size; i++) {
            PluginHolder<?> pluginHolder = sparseArray.get(sparseArray.keyAt(i));
            if (pluginHolder.category == category) {
                Preconditions2.checkMainThread(1);
                int pluginId = pluginHolder.id;
                List<PrioritizedItem> list2 = this.pluginItems.get(pluginId);
                // A plugin with a cached list reuses it. Otherwise a fresh load is mapped on the
                // main thread, where ItemsMapper may cache it.
                arrayList.add(!forceRefresh && list2 != null ? Tasks.forResult(list2) : pluginHolder.plugin.load(forceRefresh).onSuccessTask(TaskExecutors.MAIN_THREAD, new ItemsMapper(this, pluginId, generation)));
            }
        }
        // whenAllSuccess fails if any plugin's load fails, and then nothing is cached for the
        // category. With no matching plugins it resolves to an empty list.
        return Tasks.whenAllSuccess(arrayList).onSuccessTask(CytadexExecutors.COMPUTATION, lists -> {
            // The plugins' lists merge into one list ranked by PrioritizedItem's order, cached for
            // the category.
            ArrayList<PrioritizedItem> items = new ArrayList<>();
            for (Object pluginList : (List<?>) lists) {
                items.addAll((List<PrioritizedItem>) pluginList);
            }
            // The sort uses PrioritizedItem's order, so items from different plugins interleave by
            // priority and then by time.
            Collections.sort(items);
            return Tasks.forResult(items);
        }).onSuccessTask(TaskExecutors.MAIN_THREAD, items -> {
            // Example: generation 3 is captured, and then a plugin broadcast raises invalidations
            // to 4. The merged list is still returned but is not cached.
            if (generation == this.invalidations) {
                this.categoryItems.put(category, items);
            }
            return Tasks.forResult(items);
        });
    }
}
