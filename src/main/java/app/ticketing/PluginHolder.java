/*
 * Bundles one wallet plugin with its category, widget factory and item handler, and gives it an id
 * from a shared static counter. WalletManager keys its plugin and item caches by that id.
 */
package app.ticketing;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.payment.wallet.WalletCategory;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.wallet.WalletItemHandler;

import java.util.concurrent.atomic.AtomicInteger;

public final class PluginHolder<T extends RankedItem> {

    @NonNull
    public static final AtomicInteger nextId = new AtomicInteger();

    /**
     * getAndIncrement keeps ids distinct even when holders are built on several threads. The first
     * holder gets 0, the next 1, and so on.
     */
    public final int id = nextId.getAndIncrement();

    @NonNull
    public final WalletCategory category;

    @NonNull
    public final WalletPlugin<T> plugin;

    @NonNull
    public final WidgetFactory<T> widgetFactory;

    /**
     * This is always Ticket.class; the cast through raw Class lets it be stored as Class<T>.
     */
    @NonNull
    public final Class<T> itemClass = (Class<T>) (Class) Ticket.class;

    @NonNull
    public final WalletItemHandler handler;

    /**
     * Typed by an obfuscated name that nothing in the app uses as an instance type; nothing reads it.
     */
    @NonNull
    public final Object options;

    public PluginHolder(@NonNull WalletCategory category, @NonNull WalletPlugin walletPlugin, @NonNull WidgetFactory widgetFactory, @NonNull WalletItemHandler handler, @NonNull Object options) {
        // Only category is checked here, and WalletManager reads it for every plugin.
        Preconditions2.checkNotNull(category, "category");
        this.category = category;
        this.plugin = walletPlugin;
        this.widgetFactory = widgetFactory;
        this.handler = handler;
        this.options = options;
    }
}
