package com.belsavik.talrovo.sdk.platform.events;

import com.belsavik.talrovo.sdk.models.wallet.WalletStatus;

/**
 * Sent after the tickets were synchronised with the server, with the wallet's new status.
 */
public class WalletSyncEvent implements Event {

    private final WalletStatus walletStatus;

    public WalletSyncEvent(final WalletStatus walletStatus) {
        this.walletStatus = walletStatus;
    }

    public WalletStatus getWalletStatus() {
        return walletStatus;
    }
}
