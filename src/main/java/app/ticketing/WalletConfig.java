/*
 * Holds the wallet's plugin holders and widget factories, both null-checked and wrapped read-only,
 * plus a fresh plugin registry for each config.
 */
package app.ticketing;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.util.Collections;
import java.util.List;

import plugins.PluginRegistry;

public final class WalletConfig {

    @NonNull
    public final List<PluginHolder<?>> plugins;

    @NonNull
    public final List<FragmentFactory> widgetFactories;

    @NonNull
    public final PluginRegistry pluginRegistry;

    public WalletConfig(@NonNull List list, @NonNull List list2) {
        Preconditions2.checkNotNull(list, "plugins");
        // unmodifiableList wraps the list rather than copying it, so later changes to the caller's
        // list still show through.
        this.plugins = Collections.unmodifiableList(list);
        Preconditions2.checkNotNull(list2, "widgetFactories");
        this.widgetFactories = Collections.unmodifiableList(list2);
        this.pluginRegistry = new PluginRegistry();
    }
}
