package com.cytadex.fentetix.wallet;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.fentetix.ride.FenteTixRide;

import cache.KeyValueCache;
import keys.TypedKey;

import java.util.List;

/**
 * The micro-mobility rides that the app's server last gave for a metro (kept by the metro's id), read
 * back when the server cannot be reached (fentetix.FenteTixWalletRequest).
 */
public final class FenteTixHistoryUserWalletStore {
    public static final TypedKey<FenteTixHistoryUserWalletStore> KEY = new TypedKey<>("fentetix_history_user_wallet");

    private static final KeyValueCache CACHE = new KeyValueCache();

    @NonNull
    public final List<FenteTixRide> rides;

    public FenteTixHistoryUserWalletStore(@NonNull List<FenteTixRide> rides) {
        this.rides = rides;
    }

    /** The stores kept while the app runs. */
    @Nullable
    public static KeyValueCache getCache(@NonNull Context context) {
        return CACHE;
    }
}
