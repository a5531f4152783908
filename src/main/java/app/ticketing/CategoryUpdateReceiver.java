/*
 * A broadcast receiver bound to one plugin id and one category. Any broadcast it receives makes
 * the wallet manager drop that plugin's and that category's cached items.
 */
package app.ticketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytadex.payment.wallet.WalletCategory;

public final class CategoryUpdateReceiver extends BroadcastReceiver {

    public final WalletManager manager;

    public final WalletCategory category;

    public final int pluginId;

    public CategoryUpdateReceiver(WalletManager walletManager, WalletCategory walletCategory, int pluginId) {
        this.manager = walletManager;
        this.category = walletCategory;
        this.pluginId = pluginId;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; only the values captured at construction decide what
        // is invalidated.
        this.manager.invalidate(this.category, this.pluginId);
    }
}
