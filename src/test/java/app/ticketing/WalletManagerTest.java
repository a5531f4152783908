/*
 * Builds WalletManager from a WalletConfig of plugin holders, each tying a test plugin to one
 * category. The test plugins count their loads and keep the category update receiver the manager
 * registers with them. This lets a test fire an update by hand and check whether the next getItems
 * went back to the plugin or used the cache. await pumps the main looper until a getItems task
 * completes and strips each PrioritizedItem down to its item, so results compare against the
 * test's own Item objects.
 */
package app.ticketing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.payment.wallet.WalletCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wallet merges the items of its category's plugins into one ranked list, caches it, and asks
 * the plugins again once a plugin's category update receiver fires.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletManagerTest {

    private final CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();

    /**
     * A ranked item with a fixed priority and time, so the expected order can be worked out by
     * hand.
     */
    private static final class Item implements RankedItem {
        final int priority;
        final long time;

        Item(int priority, long time) {
            this.priority = priority;
            this.time = time;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    /**
     * Answers every load with its fixed items at once and counts the calls, whatever forceRefresh
     * is.
     */
    private static final class Plugin implements WalletPlugin<Item> {
        final List<Item> items;
        int loads;
        CategoryUpdateReceiver receiver;

        Plugin(Item... items) {
            this.items = Arrays.asList(items);
        }

        @Override
        public Task<List<? extends RankedItem>> load(boolean forceRefresh) {
            loads++;
            return Tasks.forResult(items);
        }

        @Override
        public void register(CytadexAppApplication application, CategoryUpdateReceiver receiver) {
            this.receiver = receiver;
        }
    }

    /** Its first load finishes only when the test sets the result; later loads finish at once. */
    private static final class SlowPlugin implements WalletPlugin<Item> {
        final TaskCompletionSource<List<? extends RankedItem>> firstLoad = new TaskCompletionSource<>();
        int loads;
        CategoryUpdateReceiver receiver;

        @Override
        public Task<List<? extends RankedItem>> load(boolean forceRefresh) {
            loads++;
            // The first call returns a task that the test completes later; any later call
            // completes at once with a different item, at time 2.
            return loads == 1 ? firstLoad.getTask() : Tasks.forResult(Collections.singletonList(new Item(0, 2)));
        }

        @Override
        public void register(CytadexAppApplication application, CategoryUpdateReceiver receiver) {
            this.receiver = receiver;
        }
    }

    /**
     * Pairs categories[i] with plugins[i], so the array must be at least as long as the plugin
     * list.
     */
    private WalletManager manager(WalletCategory[] categories, Plugin... plugins) {
        List<PluginHolder<?>> holders = new ArrayList<>();
        for (int i = 0; i < plugins.length; i++) {
            holders.add(new PluginHolder<>(categories[i], plugins[i], null, null, new Object()));
        }
        return new WalletManager(application, new WalletConfig(holders, Collections.emptyList()));
    }

    /**
     * Runs the main looper and sleeps 10 ms up to 1000 times, about ten seconds, then reads the
     * result; getResult throws if the task still has not finished.
     */
    private static List<RankedItem> await(Task<List<PrioritizedItem>> task) throws InterruptedException {
        for (int i = 0; i < 1000 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<RankedItem> items = new ArrayList<>();
        for (PrioritizedItem prioritizedItem : task.getResult()) {
            items.add(prioritizedItem.item);
        }
        return items;
    }

    @Test
    public void pluginItemsOfTheCategoryComeRankedByPriorityThenNewestFirst() throws Exception {
        Item lowOld = new Item(1, 10);
        Item top = new Item(0, 5);
        Item lowNew = new Item(1, 20);
        Item future = new Item(0, 0);
        WalletManager manager = manager(
                new WalletCategory[]{WalletCategory.ACTIVE, WalletCategory.ACTIVE, WalletCategory.FUTURE},
                new Plugin(lowOld, top), new Plugin(lowNew), new Plugin(future));

        // The third plugin is FUTURE, so its item is left out. Among the ACTIVE items, priority 0
        // comes first, then the two priority 1 items, time 20 before time 10.
        assertEquals(Arrays.asList(top, lowNew, lowOld), await(manager.getItems(WalletCategory.ACTIVE, false)));
    }

    @Test
    public void categoryUpdateTellsListenersAndReloadsThePlugin() throws Exception {
        Plugin plugin = new Plugin(new Item(0, 1));
        WalletManager manager = manager(new WalletCategory[]{WalletCategory.ACTIVE}, plugin);
        int[] updates = new int[1];
        WalletManager.registerReceiver(application, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates[0]++;
            }
        }, WalletCategory.ACTIVE);
        await(manager.getItems(WalletCategory.ACTIVE, false));
        await(manager.getItems(WalletCategory.ACTIVE, false));
        // The second getItems is served from the cache, so the plugin has loaded once.
        assertEquals(1, plugin.loads);

        plugin.receiver.onReceive(application, new Intent("any"));
        // Idling delivers the update to the receiver registered above before the next getItems.
        shadowOf(Looper.getMainLooper()).idle();
        await(manager.getItems(WalletCategory.ACTIVE, false));

        assertEquals(1, updates[0]);
        assertEquals(2, plugin.loads);
    }

    @Test
    public void aLoadThatEndsAfterACategoryUpdateIsNotCached() throws Exception {
        SlowPlugin plugin = new SlowPlugin();
        WalletManager manager = new WalletManager(application, new WalletConfig(
                Collections.singletonList(new PluginHolder<>(WalletCategory.ACTIVE, plugin, null, null, new Object())),
                Collections.emptyList()));
        Task<List<PrioritizedItem>> stale = manager.getItems(WalletCategory.ACTIVE, false);

        plugin.receiver.onReceive(application, new Intent("any"));
        // The update fires while the first load is still pending; that load then completes with
        // the time 1 item.
        plugin.firstLoad.setResult(Collections.singletonList(new Item(0, 1)));
        await(stale);
        await(manager.getItems(WalletCategory.ACTIVE, false));

        // Two loads show that the late first result did not fill the cache, so the next getItems
        // went back to the plugin.
        assertEquals(2, plugin.loads);
    }
}
