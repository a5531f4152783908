/*
 * Supplies a wallet from the cache when the live wallet request cannot be used.
 * getFallbackResponses calls fetchWallet, which reads the rides stored under the metro id in the
 * history-user wallet cache, sorts a copy newest first and wraps it as a response marked cached.
 * FenteTixWalletResponse writes that same cache on each live reply it parses.
 */
package fentetix;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.fentetix.wallet.FenteTixHistoryUserWalletStore;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;

import app.bridge.ProtocolContext;

import cache.KeyValueCache;
import keys.TypedKey;
import logging.Logger2;
import wallets.MicroMobilityWallet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FenteTixWalletRequest extends ProtocolContext<FenteTixWalletRequest, FenteTixWalletResponse> {
    public FenteTixWalletRequest(RequestContext requestContext, int serverPathResId, int apiPathResId, boolean secure, Class responseClass) {
        super(requestContext, serverPathResId, apiPathResId, secure, responseClass);
    }

    @Override // app.bridge.ProtocolContext
    @NonNull
    public final List<FenteTixWalletResponse> getFallbackResponses() {
        try {
            FenteTixWalletResponse walletResponse = fetchWallet();
            // The flag is set only after the read succeeds.
            this.fallbackUsed = true;
            return Collections.singletonList(walletResponse);
        } catch (Exception e) {
            Logger2.log(getTag(), e, "Failed to perform history user wallet fallback!");
            // Any failure yields no fallback responses rather than an exception.
            return Collections.EMPTY_LIST;
        }
    }

    @NonNull
    public final FenteTixWalletResponse fetchWallet() {
        ServerId serverId = this.requestContext.session.request.metro;
        Context context = this.context;
        TypedKey<FenteTixHistoryUserWalletStore> typedKey = FenteTixHistoryUserWalletStore.KEY;
        // Cache access must run off the main thread, and this check runs before the cache is
        // opened.
        Preconditions2.checkNotMainThread();
        KeyValueCache cache = FenteTixHistoryUserWalletStore.getCache(context);
        // Entries are keyed by the metro id as a decimal string; id 42 reads key "42", the same
        // key the response handler writes.
        FenteTixHistoryUserWalletStore fenteTixHistoryUserWalletStore = cache != null ? (FenteTixHistoryUserWalletStore) cache.get(Integer.toString(serverId.id)) : null;
        if (fenteTixHistoryUserWalletStore == null) {
            // A missing cache or a missing entry gives an empty wallet, not an error.
            fenteTixHistoryUserWalletStore = new FenteTixHistoryUserWalletStore(Collections.EMPTY_LIST);
        }
        // Sorting a copy leaves the stored ride list untouched.
        ArrayList rides = new ArrayList(fenteTixHistoryUserWalletStore.rides);
        Collections.sort(rides, FenteTixWalletResponse.NEWEST_FIRST);
        return new FenteTixWalletResponse(new MicroMobilityWallet(rides));
    }
}
