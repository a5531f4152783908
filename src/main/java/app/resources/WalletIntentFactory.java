/*
 * Returns an intent for the wallet activity, named by class string, only when the wallet config
 * has at least one widget factory and the package manager can resolve that activity. Otherwise it
 * returns null, which callers have to check.
 */
package app.resources;

import app.ticketing.WalletManager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public final class WalletIntentFactory {

    public static Intent createWalletIntent(@NonNull Context context) {
        if (!WalletManager.getInstance().config.widgetFactories.isEmpty()) {
            Intent walletIntent = new Intent().setClassName(context, "com.cytadex.app.home.wallet.WalletActivity2");
            // CLEAR_TOP with SINGLE_TOP brings an existing wallet activity back to the top rather
            // than stacking a new copy.
            walletIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (walletIntent.resolveActivity(context.getPackageManager()) != null) {
                return walletIntent;
            }
        }
        return null;
    }
}
