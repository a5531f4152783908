/*
 * A source of wallet items. register receives the receiver to use when its items change, and load
 * gets forceRefresh from getItems.
 */
package app.ticketing;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.cytadex.app.CytadexAppApplication;

import java.util.List;

public interface WalletPlugin<T extends RankedItem> {
    @NonNull
    Task<List<? extends RankedItem>> load(boolean forceRefresh);

    void register(@NonNull CytadexAppApplication cytadexAppApplication, @NonNull CategoryUpdateReceiver categoryUpdateReceiver);
}
